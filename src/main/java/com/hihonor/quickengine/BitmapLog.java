/*
 * Static pass-throughs to android.util.Log, each forwarding tag and message unchanged at one fixed
 * level; no instances can be made.
 */
package com.hihonor.quickengine;

import android.util.Log;

/**
 * Plain tag and message logging.
 */
public final class BitmapLog {
    private BitmapLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Logs at info level.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
