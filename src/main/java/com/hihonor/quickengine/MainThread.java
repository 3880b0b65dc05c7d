package com.hihonor.quickengine;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    /** Queues the task on the main thread; returns false when the main looper is exiting. */
    public static boolean post(Runnable task) {
        return HANDLER.post(task);
    }
}
