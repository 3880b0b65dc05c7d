/*
 * Thin static wrappers over android.util.Log: logMessage writes at the info level, while log and
 * logError both write at the error level.
 */
package com.hihonor.quickengine;

import android.util.Log;

/**
 * Engine log lines: debug, info and error under a tag.
 */
public final class EngineLog {
    private EngineLog() {
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null tag or message into the text "null".
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void logMessage(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }
}
