package com.hihonor.quickengine;

/**
 * Finishes log messages that callers started in a StringBuilder: the value is appended and the
 * whole builder is written under the tag.
 */
public final class LogBuilder {
    private LogBuilder() {
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        Logger3.info(tag, builder.append(value).toString());
    }

    public static void appendAndLogInfo(StringBuilder builder, Object value, String tag) {
        Logger3.info(tag, builder.append(value).toString());
    }

    public static void appendAndLogError(StringBuilder builder, Object value, String tag) {
        Logger3.error(tag, builder.append(value).toString());
    }

    /** Writes msg under tag, then returns a new builder holding prefix for the caller to go on. */
    public static StringBuilder logAndCreateBuilder(String tag, String msg, String prefix) {
        Logger3.error(tag, msg);
        return new StringBuilder(prefix);
    }
}
