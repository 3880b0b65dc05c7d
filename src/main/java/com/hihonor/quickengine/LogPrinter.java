package com.hihonor.quickengine;

import android.util.Log;

/**
 * Prints log lines to android.util.Log under the tag "QuickEngine": print at a given priority,
 * output (for lines that other processes sent) at INFO. A null line is printed as "null".
 */
public final class LogPrinter {
    private static final String TAG = "QuickEngine";

    /** priority is an android.util.Log priority, e.g. 6 for ERROR. */
    public void print(int priority, String msg) {
        Log.println(priority, TAG, String.valueOf(msg));
    }

    public static void output(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
