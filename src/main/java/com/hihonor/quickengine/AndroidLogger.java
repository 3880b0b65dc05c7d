/*
 * Singleton writer that forwards log entries to android.util.Log; the thread and timestamp
 * arguments are not used.
 */
package com.hihonor.quickengine;

import android.util.Log;

public final class AndroidLogger extends LevelFilteredLogWriter {
    public static final AndroidLogger INSTANCE = new AndroidLogger();
    @Override
    public final void write(int level, Thread thread, long timeMillis, String tag, String message, Throwable throwable) {
        // Level 4 goes to Log.i, 8 to Log.w, and 16 and 32 both to Log.e; any other level writes
        // nothing.
        if (level != 4) {
            if (level == 8) {
                Log.w(tag, message, throwable);
                return;
            } else if (level == 16) {
                Log.e(tag, message, throwable);
                return;
            } else if (level == 32) {
                Log.e(tag, message, throwable);
            }
        } else {
            Log.i(tag, message, throwable);
        }
    }
}
