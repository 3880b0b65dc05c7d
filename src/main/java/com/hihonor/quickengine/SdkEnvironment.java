package com.hihonor.quickengine;

import android.content.Context;

/**
 * The sign-in helpers' environment: the application context they work in, and the record of a
 * sign-in that failed a check.
 */
public final class SdkEnvironment {
    private static volatile Context appContext;

    private SdkEnvironment() {
    }

    public static void init(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
            Logger2.init(appContext);
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /** Records a failed sign-in check: its code, the reason, the calling package and transaction. */
    public static void report(Context context, int code, String message, String packageName, String transId) {
        Logger2.info("SdkEnvironment", "report: code = " + code + ", message = " + message + ", packageName = "
                + packageName + ", transId = " + transId, true);
    }
}
