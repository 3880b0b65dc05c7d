package com.hihonor.quickengine;

/**
 * Log helpers that append one value to a started message and write the whole message under the
 * tag, which comes last.
 */
public final class LogAppender {
    private LogAppender() {
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        Logger3.info(tag, builder.append(value).toString());
    }

    public static void logAppendString(StringBuilder builder, Object value, String tag) {
        Logger3.info(tag, builder.append(value).toString());
    }
}
