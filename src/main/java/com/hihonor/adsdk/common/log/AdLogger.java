/*
 * Sends ad-module messages to android.util.Log under one shared tag, each prefixed with the
 * caller's tag. The public methods differ only in priority: d, debug and hnadsd log at debug, info
 * at info, and error and hnadse at error.
 */
package com.hihonor.adsdk.common.log;

import android.util.Log;

/**
 * The ad module's log. A message with "%s" places is formatted with its arguments.
 */
public final class AdLogger {
    private static final String TAG = "HnAds";

    private AdLogger() {
    }

    private static String format(String tag, String msg, Object... args) {
        String text = msg;
        // A message is formatted only when it is non-null and has at least one argument. A format
        // that doesn't match its arguments falls back to the raw message instead of throwing.
        if (msg != null && args != null && args.length > 0) {
            try {
                text = String.format(msg, args);
            } catch (java.util.IllegalFormatException e) {
                text = msg;
            }
        }
        return tag + ": " + text;
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(TAG, format(tag, msg, args));
    }

    public static void debug(String tag, String msg, Object... args) {
        Log.d(TAG, format(tag, msg, args));
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(TAG, format(tag, msg, args));
    }

    public static void error(String tag, String msg, Object... args) {
        Log.e(TAG, format(tag, msg, args));
    }

    public static void hnadsd(String tag, String msg, Object... args) {
        Log.d(TAG, format(tag, msg, args));
    }

    public static void hnadse(String tag, String msg, Object... args) {
        Log.e(TAG, format(tag, msg, args));
    }
}
