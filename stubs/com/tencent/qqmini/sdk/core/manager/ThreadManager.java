// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.core.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's threads: a UI handler, a sub-thread handler and a pool for the rest. */
public final class ThreadManager {
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static Handler sub;

    private ThreadManager() {
    }

    public static Handler getUIHandler() {
        return UI;
    }

    public static synchronized Handler getSubThreadHandler() {
        if (sub == null) {
            HandlerThread thread = new HandlerThread("qqmini-sub");
            thread.start();
            sub = new Handler(thread.getLooper());
        }
        return sub;
    }

    public static void runNetTask(Runnable task) {
        POOL.execute(task);
    }

    public static void executeOnComputationThreadPool(Runnable task) {
        POOL.execute(task);
    }

    public static void executeOnNetworkIOThreadPool(Runnable task) {
        POOL.execute(task);
    }

    public static void executeOnDiskIOThreadPool(Runnable task) {
        POOL.execute(task);
    }

    public static void runOnUiThread(Runnable task) {
        UI.post(task);
    }
}
