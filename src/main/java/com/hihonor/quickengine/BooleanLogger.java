package com.hihonor.quickengine;

import android.util.Log;

/**
 * Logs a message followed by one flag.
 */
public final class BooleanLogger {
    private BooleanLogger() {
    }

    public static void log(String msg, boolean value, String tag) {
        Log.i(tag, msg + value);
    }
}
