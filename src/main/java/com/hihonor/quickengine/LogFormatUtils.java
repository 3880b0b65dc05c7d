package com.hihonor.quickengine;

/**
 * Log helper that writes a message prefix and a number under the tag, which comes last.
 */
public final class LogFormatUtils {
    private LogFormatUtils() {
    }

    public static void logWithInt(String prefix, int value, String tag) {
        Logger3.info(tag, prefix + value);
    }
}
