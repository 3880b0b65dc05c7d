package com.hihonor.quickengine;

import android.util.Log;

/**
 * Writes the log lines of the engine's modules to android.util.Log at INFO, the tag prefixed with
 * "Module-". A null message is written as "null".
 */
public final class ModuleLogger {
    private ModuleLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i("Module-" + tag, String.valueOf(msg));
    }
}
