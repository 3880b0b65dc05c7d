package com.hihonor.quickengine.configcenter.executors;

import com.hihonor.quickengine.ExecutorHolder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The type Concurrent executor.
 */
public final class ConcurrentExecutor {
    private static final int KEEP_ALIVE_TIME = 3000;
    private static final int MAX_POOL_SIZE = 246;

    public final ThreadPoolExecutor executor;
    public final  WorkQueue<Runnable> workQueue = new WorkQueue<>();

    /**
     * Constructor.
     * @param corePoolSize param1: corePoolSize
     * @param threadFactory param2: threadFactory
     */
    public ConcurrentExecutor(int corePoolSize, ExecutorHolder.WorkerThreadFactory threadFactory) {
        // The queue and the handler work together. offer refuses tasks while no thread is idle, so
        // the pool grows up to MAX_POOL_SIZE (246). Past that, the handler queues the task instead
        // of failing. Threads above corePoolSize end after 3000 ms idle.
        executor = new ThreadPoolExecutor(
            corePoolSize,
            MAX_POOL_SIZE,
            KEEP_ALIVE_TIME,
            TimeUnit.MILLISECONDS,
            workQueue,
            threadFactory,
            new ExecutorRejectionHandler(this, 0));
    }

    /**
     * Refuses to queue while all threads are busy so that the pool grows;
     * rejected tasks are queued by the rejection handler.
     */
    public class WorkQueue<E> extends LinkedBlockingQueue<E> {
        public WorkQueue() {
        }

        public boolean offer(E e) {
            // Active below pool size means at least one thread is idle to take the task. Both
            // counts are approximate snapshots.
            if (executor.getActiveCount() < executor.getPoolSize()) {
                return super.offer(e);
            }
            return false;
        }

        /**
         * Skips the idle check. Only the rejection handler queues this way.
         */
        public void superOffer(E e) {
            super.offer(e);
        }
    }

}
