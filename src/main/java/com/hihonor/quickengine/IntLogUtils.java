package com.hihonor.quickengine;

import android.util.Log;

/**
 * Appends a value to a message builder and writes it as an INFO line.
 */
public final class IntLogUtils {
    private IntLogUtils() {
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        Log.i(String.valueOf(tag), builder.append(value).toString());
    }
}
