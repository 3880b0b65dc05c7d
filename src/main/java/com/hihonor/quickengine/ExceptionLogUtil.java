package com.hihonor.quickengine;

import android.util.Log;

/**
 * Writes a message start followed by the exception's message as an ERROR line.
 */
public final class ExceptionLogUtil {
    private ExceptionLogUtil() {
    }

    public static void logError(Throwable e, StringBuilder builder, String tag) {
        Log.e(String.valueOf(tag), builder.append(e == null ? null : e.getMessage()).toString());
    }
}
