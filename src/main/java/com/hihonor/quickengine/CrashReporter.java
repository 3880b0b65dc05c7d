/*
 * Chains a process-wide handler for uncaught exceptions. init installs one CrashReporter as the
 * default handler, at most once, and keeps the handler that was the default before. Each uncaught
 * throwable is logged with its thread and process name, then passed to that earlier handler if
 * there is one.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.util.Log;

/**
 * Logs every uncaught exception of the process with its thread, then hands it on to the handler
 * that was installed before.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashReporter";

    private static volatile boolean installed;

    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;

    private CrashReporter(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    /**
     * The lock and the flag stop a second init from wrapping this reporter as its own previous
     * handler, which would log each crash twice.
     */
    public static synchronized void init(Context context) {
        if (installed) {
            return;
        }
        installed = true;
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(context, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in " + thread.getName() + " of " + android.app.Application.getProcessName(), throwable);
        // When there was no earlier handler, the throwable is only logged.
        if (this.previous != null) {
            this.previous.uncaughtException(thread, throwable);
        }
    }
}
