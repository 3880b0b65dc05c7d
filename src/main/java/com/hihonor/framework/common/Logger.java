package com.hihonor.framework.common;

import android.util.Log;

/**
 * The framework's log, tagged with the framework's name and the caller's tag.
 */
public final class Logger {
    private static final String TAG = "HnFramework";

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void w(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
