package com.hihonor.quickengine;

import android.util.Log;

/**
 * Debug log lines: a message start followed by a value, and error lines.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void logWithFlag(String msg, Object value, String tag) {
        Log.d(String.valueOf(tag), msg + value);
    }

    public static void logBoolean(String msg, Object value, String tag) {
        logWithFlag(msg, value, tag);
    }

    public static void error(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
