/*
 * Answers whether the caller is on the main thread, and creates one shared handler on the main
 * looper on first request.
 */
package com.hihonor.quickengine;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread and its handler.
 */
public final class ThreadUtils {
    private static volatile Handler mainHandler;

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static Handler getMainHandler() {
        // Double-checked locking: volatile lets the unlocked read see a finished handler, and the
        // lock stops two threads each building one.
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
