package com.hihonor.quickengine;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared executors of the app: background work, main thread, IO, one serial queue and a
 * scheduler.
 */
public final class AppExecutors {
    private AppExecutors() {
    }

    static ThreadFactory threadFactory(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    public static final class Work {
        public static final ExecutorService executor = Executors.newCachedThreadPool(threadFactory("app-work"));

        private Work() {
        }
    }

    public static final class MainThread {
        public static final Executor EXECUTOR = ThreadExecutors.mainThread;

        private MainThread() {
        }
    }

    public static final class IoHolder {
        public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, threadFactory("app-io"));

        private IoHolder() {
        }
    }

    public static final class SerialHolder {
        public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(threadFactory("app-serial"));

        private SerialHolder() {
        }
    }

    private static final class ScheduledHolder {
        static final ScheduledExecutorService SERVICE = Executors.newScheduledThreadPool(2, threadFactory("app-scheduled"));
    }

    public static ScheduledExecutorService scheduled() {
        return ScheduledHolder.SERVICE;
    }
}
