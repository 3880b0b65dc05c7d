package com.hihonor.quickengine;

import android.content.Context;
import android.util.Log;

/**
 * Log facade of the account, cache and download code: each call writes one line to
 * android.util.Log under the given tag. The boolean of the three-argument d/info forms tells
 * whether the line is fit to keep in a release log; both kinds are written the same way here. A
 * null message is written as "null".
 */
public final class Logger2 {
    private static volatile Context appContext;

    private Logger2() {
    }

    /** Keeps the application context of the process that logs. */
    public static void init(Context context) {
        if (context != null && appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    private static void write(int priority, String tag, Object msg) {
        Log.println(priority, String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg, boolean keep) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg, boolean keep) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void warning(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }

    public static void errorDetail(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }

    /** Appends the throwable's message to the builder and writes the builder as ERROR. */
    public static void logException(Throwable e, StringBuilder builder, String tag) {
        write(Log.ERROR, tag, builder.append(e.getMessage()));
    }

    /**
     * The code passes its hidden (encoded) strings through here. They are not decoded in this
     * project, so every call refuses.
     */
    public static byte[] decode(String encoded) {
        throw new UnsupportedOperationException("hidden strings are not decoded here");
    }
}
