package com.hihonor.quickengine;

/**
 * Log helpers that join a message prefix with a value (or a throwable's message) and write the
 * result under the tag, which comes last.
 */
public final class LogJoiner {
    private LogJoiner() {
    }

    public static void logValue(String prefix, Object value, String tag) {
        Logger3.info(tag, prefix + value);
    }

    /** Writes prefix plus the throwable's message as ERROR. */
    public static void logThrowable(Throwable e, String prefix, String tag) {
        Logger3.error(tag, prefix + e.getMessage());
    }
}
