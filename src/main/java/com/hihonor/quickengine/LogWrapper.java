package com.hihonor.quickengine;

/**
 * Writes one log line under the tag at INFO.
 */
public final class LogWrapper {
    private LogWrapper() {
    }

    public static void log(String tag, String msg) {
        Logger3.info(tag, msg);
    }
}
