package com.hihonor.quickengine;

import android.content.Context;

/**
 * The logger's report setup: keeps the application context that its reports are sent with.
 */
public final class ReportCore {
    private static volatile Context appContext;

    private ReportCore() {
    }

    public static void initialize(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
