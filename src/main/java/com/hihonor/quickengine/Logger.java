package com.hihonor.quickengine;

import android.util.Log;

/**
 * Log facade used by the card runtime and config center: each call writes one line to
 * android.util.Log under the given tag; the one-argument forms use the tag "Logger". A null
 * message is written as "null".
 */
public final class Logger {
    private static final String DEFAULT_TAG = "Logger";

    private Logger() {
    }

    private static void write(int priority, String tag, Object msg) {
        Log.println(priority, String.valueOf(tag), String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(String.valueOf(tag), String.valueOf(msg), tr);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void I(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    /** Appends value to the builder and writes the builder as INFO. */
    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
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

    public static void logError(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    /** Appends the throwable's message to the builder and writes the builder as ERROR. */
    public static void logThrowable(Throwable t, StringBuilder builder, String tag) {
        write(Log.ERROR, tag, builder.append(t.getMessage()));
    }
}
