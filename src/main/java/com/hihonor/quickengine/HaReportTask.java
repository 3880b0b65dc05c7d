package com.hihonor.quickengine;

import com.hihonor.quickengine.engine.statistics.HaReporter;

import java.util.HashMap;

/**
 * Sends one HA event of a reporter through the report manager, off the caller's thread. Kind 0
 * sends at once; any other kind leaves the event to the manager's next batch.
 */
public final class HaReportTask implements Runnable {
    public final HaReporter reporter;
    public final BaseReportManager manager;
    public final int reportType;
    public final HashMap params;
    public final int kind;

    public HaReportTask(HaReporter reporter, BaseReportManager manager, int reportType, HashMap params, int kind) {
        this.reporter = reporter;
        this.manager = manager;
        this.reportType = reportType;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (manager == null) {
            return;
        }
        if (kind == 0) {
            manager.report(reportType, reporter.eventId, params);
        } else {
            manager.reportCached(reportType, reporter.eventId, params);
        }
    }
}
