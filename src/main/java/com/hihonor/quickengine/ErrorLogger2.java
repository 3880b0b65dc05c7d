package com.hihonor.quickengine;

import android.util.Log;

/**
 * Log lines of the network code: debug and error under a tag, and lines of a given priority with
 * the throwable's stack trace.
 */
public final class ErrorLogger2 {
    public static final ErrorLogger2 instance = new ErrorLogger2();
    public static final ErrorLogger2 logger = instance;

    private ErrorLogger2() {
    }

    public static void debug(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    /** One line at priority (android.util.Log levels), with the stack trace of e when given. */
    public void log(int priority, String tag, String msg, Throwable e) {
        Log.println(priority, String.valueOf(tag), e == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(e));
    }
}
