package com.hihonor.quickengine;

/**
 * Log tags shared by the log writers.
 */
public final class LogTags {
    public static final String DEFAULT = "QuickEngine";

    private LogTags() {
    }
}
