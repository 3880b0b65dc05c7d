/*
 * Joins a prefix and a value into one log line or string; each method appends to the caller's
 * builder, so a reused prefix keeps the earlier value.
 */
package com.hihonor.quickengine;

import android.util.Log;

/**
 * Logs a message built from a prefix and one value.
 */
public final class AdLogDebug {
    private AdLogDebug() {
    }

    public static void d(StringBuilder prefix, Object value, String tag) {
        Log.d(tag, prefix.append(value).toString());
    }

    public static void logError(StringBuilder prefix, Object value, String tag) {
        Log.e(tag, prefix.append(value).toString());
    }

    public static String append(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
