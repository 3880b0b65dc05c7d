package com.hihonor.quickengine;

/**
 * Log helper that appends one value to a started message and writes it under the tag, which comes
 * last.
 */
public final class LogStrings {
    private LogStrings() {
    }

    public static void logWithValue(StringBuilder builder, Object value, String tag) {
        Logger3.info(tag, builder.append(value).toString());
    }
}
