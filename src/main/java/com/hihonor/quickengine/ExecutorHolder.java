package com.hihonor.quickengine;

import com.hihonor.quickengine.configcenter.executors.ConcurrentExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared background executors of the engine and the config center: one pool for background
 * work (also run delayed), one thread that runs the statistics reporter's tasks one after another
 * in order (each reads, merges and writes a day's rows), and the concurrent executor that grows up
 * to its maximum size.
 */
public final class ExecutorHolder {
    public static final int initFlag = 0;
    public static final int threadCount = 4;

    private static final ScheduledExecutorService SCHEDULER =
            Executors.newScheduledThreadPool(1, new WorkerThreadFactory("engine-delayed"));
    private static final ExecutorService BACKGROUND_SERVICE =
            Executors.newCachedThreadPool(new WorkerThreadFactory("engine-background"));

    public static final Slot BACKGROUND = new Slot(new TaskPool(BACKGROUND_SERVICE));
    public static final Slot DELAYED = BACKGROUND;
    public static final Slot io = BACKGROUND;
    public static final Slot pool = BACKGROUND;
    public static final Slot instance = new Slot(new TaskPool(
            Executors.newSingleThreadExecutor(new WorkerThreadFactory("engine-serial"))));

    private ExecutorHolder() {
    }

    public static Slot getInstance() {
        return BACKGROUND;
    }

    /** Runs runnable on the background pool. */
    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /** Names the threads name-1, name-2, ... */
    public static final class WorkerThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        public WorkerThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, name + "-" + count.incrementAndGet());
        }
    }

    /** A background pool that also runs tasks after a delay. */
    public static final class TaskPool implements Executor {
        private final ExecutorService service;

        TaskPool(ExecutorService service) {
            this.service = service;
        }

        @Override
        public void execute(Runnable runnable) {
            service.execute(runnable);
        }

        /** Hands runnable to the pool after delayMillis. */
        public void executeDelayed(Runnable runnable, long delayMillis) {
            SCHEDULER.schedule(() -> service.execute(runnable), delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    public static final class Slot {
        public final TaskPool executor;

        Slot(TaskPool executor) {
            this.executor = executor;
        }

        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }

        public ExecutorService getExecutorService() {
            return executor.service;
        }
    }

    public static final class Holder {
        public static final ConcurrentExecutor concurrentExecutor =
                new ConcurrentExecutor(threadCount, new WorkerThreadFactory("config-concurrent"));

        private Holder() {
        }
    }

    public static final class ConcurrentHolder {
        public static final org.brivirel.common.executors.ConcurrentExecutor instance =
                ExecutorHolder2.ConcurrentHolder.EXECUTOR;

        private ConcurrentHolder() {
        }
    }
}
