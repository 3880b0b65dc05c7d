/*
 * Holds the runtime's shared executors as static singletons and hands them out through slots and
 * holder classes. Every concurrent alias, in this class and its nested holders, refers to the one
 * ConcurrentHolder.EXECUTOR. Delayed work is timed by the Scheduler's own thread and then run on
 * that pool.
 */
package com.hihonor.quickengine;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.brivirel.common.executors.ConcurrentExecutor;
import org.brivirel.common.executors.MainThreadExecutor;

/**
 * The shared executors of the runtime: the concurrent pool (grows to its maximum before queueing),
 * the main thread, a single thread for ordered work and a scheduler for delayed work.
 */
public final class ExecutorHolder2 {
    public static final int FLAG = 0;
    public static final int priority = 0;
    public static final int poolSize = 4;

    /**
     * Must be declared before commandExecutor: static fields initialise in text order, so moving
     * it below would leave INSTANCE null there and throw.
     */
    public static final ExecutorHolder2 INSTANCE = new ExecutorHolder2();

    /** Ordered work, one task after the other. */
    public final ExecutorService singleThread =
            Executors.newSingleThreadExecutor(new WorkerThreadFactory("runtime-single"));

    /**
     * Reading ConcurrentHolder.EXECUTOR here initialises that holder, so the pool is built when
     * this class loads.
     */
    public static final Slot<ConcurrentExecutor> concurrent = new Slot<>(ConcurrentHolder.EXECUTOR);
    public static final Slot<ConcurrentExecutor> instance = concurrent;
    public static final Slot<ConcurrentExecutor> holder = concurrent;
    public static final Slot<ConcurrentExecutor> pool = concurrent;
    public static final Slot<ConcurrentExecutor> io = concurrent;
    public static final Slot<MainThreadExecutor> ui = new Slot<>(new MainThreadExecutor());
    /**
     * The scheduler slot and Holder.INSTANCE are the same Scheduler, so the runtime has a single
     * scheduling thread.
     */
    public static final Slot<Scheduler> scheduler = new Slot<>(Holder.INSTANCE);
    /**
     * The same single thread as INSTANCE.singleThread, so commands run one at a time in the order
     * they were submitted.
     */
    public static final Executor commandExecutor = INSTANCE.singleThread;

    private ExecutorHolder2() {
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
            // incrementAndGet starts at 1, so the first thread of "runtime-single" is named
            // "runtime-single-1".
            return new Thread(runnable, name + "-" + count.incrementAndGet());
        }
    }

    /**
     * Only wraps an executor; callers reach it through the executor field.
     */
    public static final class Slot<E> {
        public final E executor;

        Slot(E executor) {
            this.executor = executor;
        }
    }

    /** Runs tasks on the concurrent pool after a delay. */
    public static final class Scheduler implements Executor {
        private final ScheduledExecutorService service =
                Executors.newScheduledThreadPool(1, new WorkerThreadFactory("runtime-scheduler"));

        @Override
        public void execute(Runnable runnable) {
            // Runs at once on the concurrent pool; the scheduler thread is not used.
            ConcurrentHolder.EXECUTOR.execute(runnable);
        }

        /** Hands runnable to the concurrent pool after delayMillis. */
        public void schedule(Runnable runnable, long delayMillis) {
            // The scheduler thread only waits out the delay and then hands the task on, so a long
            // task never blocks later timers.
            service.schedule(() -> execute(runnable), delayMillis, TimeUnit.MILLISECONDS);
        }

        /**
         * Same as schedule.
         */
        public void postDelayed(Runnable runnable, long delayMillis) {
            schedule(runnable, delayMillis);
        }
    }

    public static final class ConcurrentHolder {
        public static final ConcurrentExecutor EXECUTOR =
                new ConcurrentExecutor(poolSize, 64, new WorkerThreadFactory("runtime-concurrent"));

        private ConcurrentHolder() {
        }
    }

    public static final class SingletonHolder {
        public static final ConcurrentExecutor instance = ConcurrentHolder.EXECUTOR;

        private SingletonHolder() {
        }
    }

    public static final class Default {
        public static final ConcurrentExecutor executor = ConcurrentHolder.EXECUTOR;

        private Default() {
        }
    }

    public static final class Holder {
        public static final Scheduler INSTANCE = new Scheduler();
        public static final ConcurrentExecutor executor = ConcurrentHolder.EXECUTOR;
        public static final ConcurrentExecutor EXECUTOR = ConcurrentHolder.EXECUTOR;

        private Holder() {
        }
    }
}
