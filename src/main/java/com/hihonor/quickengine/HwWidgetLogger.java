/*
 * Static helpers for the uikit widgets that pass a tag and message straight to android.util.Log at
 * the debug, info, warn and error levels.
 */
package com.hihonor.quickengine;

import android.util.Log;

/**
 * Log helper of the uikit widgets.
 */
public final class HwWidgetLogger {
    /**
     * Read once when the class loads, so a later change to the "HwWidget" log level is not seen
     * while the process runs.
     */
    public static final boolean debugEnabled = Log.isLoggable("HwWidget", Log.DEBUG);

    private HwWidgetLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
