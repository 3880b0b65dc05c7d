package com.hihonor.quickengine;

import android.util.Log;

/**
 * Error log lines: a tag, a message and the throwable's message when there is one.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(String.valueOf(tag), msg + (e == null ? "" : ": " + e.getMessage()));
    }

    public static void log(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void log(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void logThrowable(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }
}
