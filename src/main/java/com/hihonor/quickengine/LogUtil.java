/*
 * Each form maps to one priority: verbose writes VERBOSE; d, debug and log write DEBUG; i and info
 * write INFO; warn writes WARN; e, error and errorWithCause write ERROR. The two-argument forms go
 * through write, while the forms that take a throwable call Log.d, Log.w or Log.e directly, which
 * add its stack trace.
 */
package com.hihonor.quickengine;

import android.util.Log;

/**
 * Log facade of the updater, suggestion and link-track code: each call writes one line to
 * android.util.Log under the given tag. A null message is written as "null".
 */
public final class LogUtil {
    private LogUtil() {
    }

    /**
     * String.valueOf on the tag means a null tag is logged under "null" rather than passed on as
     * null.
     */
    private static void write(int priority, String tag, Object msg) {
        Log.println(priority, String.valueOf(tag), String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    /**
     * This bypasses write but still wraps tag and msg in String.valueOf, so nulls are handled the
     * same way.
     */
    public static void debug(String tag, String msg, Throwable tr) {
        Log.d(String.valueOf(tag), String.valueOf(msg), tr);
    }

    /**
     * log writes at DEBUG, not INFO.
     */
    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(String.valueOf(tag), String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }

    public static void errorWithCause(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }
}
