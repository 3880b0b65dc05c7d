package com.hihonor.quickengine;

/**
 * Log helpers that finish a message from its start and one value and write it under the tag, which
 * comes last.
 */
public final class LogConcat {
    private LogConcat() {
    }

    public static void log(String prefix, Object value, String tag) {
        Logger3.info(tag, prefix + value);
    }

    public static void logAppended(StringBuilder builder, Object value, String tag) {
        Logger3.info(tag, builder.append(value).toString());
    }
}
