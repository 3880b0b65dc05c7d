package com.hihonor.quickengine;

import android.util.Log;

/**
 * Appends a value to a message builder and writes it as an INFO line.
 */
public final class InfoLogHelper {
    private InfoLogHelper() {
    }

    public static void logAppendString(StringBuilder builder, Object value, String tag) {
        Log.i(String.valueOf(tag), builder.append(value).toString());
    }
}
