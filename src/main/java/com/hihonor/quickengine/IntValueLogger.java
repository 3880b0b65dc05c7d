package com.hihonor.quickengine;

import android.util.Log;

/**
 * Writes a message start followed by a value as an INFO line.
 */
public final class IntValueLogger {
    private IntValueLogger() {
    }

    public static void log(CharSequence msg, Object value, String tag) {
        Log.i(String.valueOf(tag), new StringBuilder().append(msg).append(value).toString());
    }
}
