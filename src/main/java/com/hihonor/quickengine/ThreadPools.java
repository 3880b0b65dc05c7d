package com.hihonor.quickengine;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared thread pool of the account, permission and about-page work, and a handler on the
 * main thread for delayed work.
 */
public final class ThreadPools {
    public static final ThreadPools instance = new ThreadPools();

    /** The main-thread executor, for the results that callers show in views (the about page). */
    public static final ExecutorHolder2.Slot<org.brivirel.common.executors.MainThreadExecutor> sharedPool = ExecutorHolder2.ui;

    /** 0 until the first use of the pool, 1 after. */
    public static volatile int state;

    public final ThreadPoolExecutor executor;
    public final Handler scheduler = new Handler(Looper.getMainLooper());

    private ThreadPools() {
        // Idle threads end after 60 s, so the pool costs nothing while the process is idle.
        executor = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                AppExecutors.threadFactory("shared-pool"));
        executor.allowCoreThreadTimeOut(true);
    }

    public static ExecutorService getExecutor() {
        state = 1;
        return instance.executor;
    }

    public static final class Holder {
        public static final ExecutorService executor = getExecutor();

        private Holder() {
        }
    }
}
