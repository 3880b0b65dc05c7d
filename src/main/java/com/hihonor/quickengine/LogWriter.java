package com.hihonor.quickengine;

import android.util.Log;

/**
 * Writes the log lines of one module to android.util.Log, each tag prefixed with the module name,
 * and hands each line on to the developer logger when one is set. Nothing is written while
 * enabled is false.
 */
public final class LogWriter {
    public static final LogWriter instance = new LogWriter("QuickEngine");

    public final String moduleName;

    public volatile boolean enabled = true;

    public volatile DevLogger devLogger;

    public LogWriter(String moduleName) {
        this.moduleName = moduleName;
    }

    /** priority is an android.util.Log priority, from VERBOSE (2) to ERROR (6). */
    public void log(int priority, String tag, String msg, Throwable tr) {
        if (!enabled) {
            return;
        }
        String text = tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr);
        Log.println(priority, moduleName + "-" + tag, text);
        DevLogger dev = devLogger;
        if (dev != null) {
            dev.log(priority, tag, msg, tr);
        }
    }
}
