/*
 * Static logging front end that forwards each call to one shared LogWriter built with
 * "NetworkKit", always passing no throwable.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class AppLogger {
    public static final LogWriter logger = new LogWriter("NetworkKit");

    /**
     * Levels 3 to 6 used here match android.util.Log's DEBUG, INFO, WARN and ERROR priorities.
     */
    public static void debug(@NonNull String tag, String msg) {
        logger.log(3, tag, msg, null);
    }

    public static void error(@NonNull String tag, String msg) {
        logger.log(6, tag, msg, null);
    }

    public static void info(@NonNull String tag, String msg) {
        logger.log(4, tag, msg, null);
    }

    public static void warn(@NonNull String tag, String msg) {
        logger.log(5, tag, msg, null);
    }
}
