package com.hihonor.quickengine;

import android.util.Log;

/**
 * Appends a value to a message builder and writes it as an ERROR line.
 */
public final class ErrorLogHelper {
    private ErrorLogHelper() {
    }

    public static void logAppend(StringBuilder builder, Object value, String tag) {
        Log.e(String.valueOf(tag), builder.append(value).toString());
    }
}
