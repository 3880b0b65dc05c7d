/*
 * Carries one event's type, id and raw parameter string from the caller to whichever thread runs
 * the task, where run parses the string with the static ReportProvider.parseParams and passes the
 * result to BaseReportManager.reportCached.
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.statistics.ReportProvider;

/**
 * Caches one event in the manager, parsing its parameters on the executor thread.
 */
public final class ReportEventTask implements Runnable {
    public final ReportProvider provider;
    public final BaseReportManager manager;
    public final int type;
    public final String eventId;
    public final String paraStr;

    public ReportEventTask(ReportProvider provider, BaseReportManager manager, int type, String eventId, String paraStr) {
        this.provider = provider;
        this.manager = manager;
        this.type = type;
        this.eventId = eventId;
        this.paraStr = paraStr;
    }

    @Override
    public void run() {
        // Parsing happens here rather than in the constructor so that the work falls on the
        // running thread, not on the caller.
        manager.reportCached(type, eventId, ReportProvider.parseParams(paraStr));
    }
}
