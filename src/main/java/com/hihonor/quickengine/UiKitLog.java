package com.hihonor.quickengine;

import android.util.Log;

/**
 * Log of the ui kit widgets; debug lines are written only when the tag's debug level is on.
 */
public final class UiKitLog {
    private static final String TAG = "UiKit";

    public static final boolean debugEnabled = Log.isLoggable(TAG, Log.DEBUG);

    private UiKitLog() {
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
