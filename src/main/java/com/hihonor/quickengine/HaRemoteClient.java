package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.quickengine.statistics.ReportManagerFactory;

import java.util.HashMap;

/**
 * Sends the HA events of processes other than the main one. The analytics service accepts events
 * from every process of the app, so they go through this process's HA report manager, at once.
 */
public final class HaRemoteClient {
    public static final HaRemoteClient INSTANCE = new HaRemoteClient();

    public final HaRemoteClient client = this;

    private HaRemoteClient() {
    }

    public void haReportRemote(Context context, int reportType, String eventId, HashMap params, boolean remote) {
        if (ReportManagerFactory.appContext == null && context != null) {
            ReportManagerFactory.appContext = context.getApplicationContext();
        }
        ReportManagerFactory.getReportManager(ReportManagerFactory.Type.HA).report(reportType, eventId, params);
    }
}
