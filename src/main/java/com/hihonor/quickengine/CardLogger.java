/*
 * Static wrappers over android.util.Log, one per level.
 */
package com.hihonor.quickengine;

import android.util.Log;

/**
 * Log helper of the card runtime.
 */
public final class CardLogger {
    private CardLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * Appends value to the caller's builder, so prefix itself is changed, then logs the result at
     * info level.
     */
    public static void appendAndLog(StringBuilder prefix, Object value, String tag) {
        Log.i(tag, prefix.append(value).toString());
    }
}
