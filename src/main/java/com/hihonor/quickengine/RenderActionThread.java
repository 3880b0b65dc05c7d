/*
 * Dedicated looper thread that runs posted tasks one at a time, in order.
 */
package com.hihonor.quickengine;

import android.os.Handler;
import android.os.HandlerThread;

public final class RenderActionThread extends HandlerThread {

    private static final String RENDER_ACTION = "RenderActionThread_";

    private Handler mHandler;

    public RenderActionThread(String name) {
        super(LogHelper.concat(RENDER_ACTION, name));
        // The thread is started before getLooper, which blocks until the looper exists, so the
        // handler is ready when the constructor returns.
        start();
        mHandler = new Handler(getLooper());
    }

    public void doShutdown() {
        // quit drops tasks still in the queue, and later posts are not run.
        quit();
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
