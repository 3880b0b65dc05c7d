/*
 * Gives callers a Handler on the main looper and a lazily created Handler on one HandlerThread
 * named sub_thread. postToBackground queues runnables on that thread in posting order.
 */
package com.hihonor.quickengine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class BackgroundRunner {

    public static final Handler mainHandler;
    public static volatile Handler backgroundHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void postToBackground(Runnable runnable) {
        // Double-checked locking on the volatile field and the class lock starts only one
        // HandlerThread, even when several threads post first at once; nothing here ever quits it.
        if (backgroundHandler == null) {
            synchronized (BackgroundRunner.class) {
                if (backgroundHandler == null) {
                    HandlerThread handlerThread = new HandlerThread("sub_thread");
                    handlerThread.start();
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        backgroundHandler.post(runnable);
    }
}
