/*
 * Maps a report type to its manager: NBS gets NbsReportManager's instance, and every other type
 * gets the shared HaReportManager, which is created on first use.
 */
package com.hihonor.quickengine.statistics;

import android.content.Context;

import com.hihonor.quickengine.HaReportManager;
import com.hihonor.quickengine.NbsReportManager;
import com.hihonor.quickengine.BaseReportManager;

public final class ReportManagerFactory {
    public static Context appContext;

    public enum Type {
        HA,
        NBS
    }

    public static BaseReportManager getReportManager(Type type) {
        switch (type) {
            case NBS:
                return NbsReportManager.getInstance();
            default: {
                Context context = appContext;
                HaReportManager haReportManager = HaReportManager.instance;
                // The null check is repeated under HaReportManager.lock so concurrent first calls
                // build one instance; appContext is only read when that instance is built.
                if (haReportManager == null) {
                    synchronized (HaReportManager.lock) {
                        if (HaReportManager.instance == null) {
                            HaReportManager.instance = new HaReportManager(context);
                        }
                    }
                }
                return HaReportManager.instance;
            }
        }
    }
}
