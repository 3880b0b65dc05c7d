package com.hihonor.quickengine;

import android.util.Log;

/**
 * Log helpers of the feature and card code: each call writes one line to android.util.Log. The
 * three-argument forms take the message start (a builder or a prefix), the value appended to it
 * and the tag last. A null piece is written as "null".
 */
public final class LogUtils {
    private LogUtils() {
    }

    private static void write(int priority, String tag, Object msg) {
        Log.println(priority, String.valueOf(tag), String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void concatAndLog(String prefix, Object value, String tag) {
        write(Log.INFO, tag, prefix + value);
    }

    public static void logJoined(String prefix, Object value, String tag) {
        write(Log.INFO, tag, prefix + value);
    }

    public static void logValue(String prefix, Object value, String tag) {
        write(Log.INFO, tag, prefix + value);
    }

    public static void logWithInt(String prefix, Object value, String tag) {
        write(Log.INFO, tag, prefix + value);
    }

    public static void logWithValue(String prefix, Object value, String tag) {
        write(Log.INFO, tag, prefix + value);
    }

    /** Appends the throwable's message to the builder and writes the builder as ERROR. */
    public static void logException(Throwable e, StringBuilder builder, String tag) {
        write(Log.ERROR, tag, builder.append(e.getMessage()));
    }
}
