package com.hihonor.quickengine;

import java.util.HashMap;

/**
 * The reporting channel of the APM agent (networkbench). The agent is only a pass-through
 * stand-in here, so each event is written to the log, cached ones marked as such.
 */
public final class NbsReportManager extends BaseReportManager {
    private static final String TAG = "NbsReportManager";
    private static final NbsReportManager INSTANCE = new NbsReportManager();

    private NbsReportManager() {
    }

    public static NbsReportManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void report(int type, String eventId, HashMap params) {
        Logger3.info(TAG, "event " + type + " " + eventId + " " + params);
    }

    @Override
    public void reportCached(int type, String eventId, HashMap params) {
        Logger3.info(TAG, "cached event " + type + " " + eventId + " " + params);
    }
}
