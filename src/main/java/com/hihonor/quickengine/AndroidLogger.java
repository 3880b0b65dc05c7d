package com.hihonor.quickengine;

import android.util.Log;

/**
 * Writes to Android's log. 8 maps to warning, 16 and 32 to error, and 4 to info. Any other level
 * is dropped.
 */
public final class AndroidLogger extends LevelFilteredLogWriter {
    public static final AndroidLogger INSTANCE = new AndroidLogger();
    @Override
    public final void write(int i, Thread thread, long timeMillis, String tag, String message, Throwable throwable) {
        if (i != 4) {
            if (i == 8) {
                Log.w(tag, message, throwable);
                return;
            } else if (i == 16) {
                Log.e(tag, message, throwable);
                return;
            } else if (i == 32) {
                Log.e(tag, message, throwable);
            }
        } else {
            Log.i(tag, message, throwable);
        }
    }
}
