/*
 * Runs tasks on a ThreadPoolExecutor whose WorkQueue declines new tasks while every worker is
 * busy. That makes execute add threads up to maximumPoolSize instead of queueing. Once that limit
 * is reached, tasks go to the ExecutorRejectionHandler built with this executor. enqueue lets a
 * caller put a task in the queue regardless of that check.
 */
package org.brivirel.common.executors;

import com.hihonor.quickengine.ExecutorHolder2;
import com.hihonor.quickengine.TaskExecutor;
import com.hihonor.quickengine.configcenter.executors.ExecutorRejectionHandler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConcurrentExecutor implements TaskExecutor {

    public final ThreadPoolExecutor threadPoolExecutor;
    public final WorkQueue<Runnable> workQueue = new WorkQueue<>();

    // Accepts a task only while some worker is idle, so the pool grows to its maximum size before tasks wait.
    public class WorkQueue<E> extends LinkedBlockingQueue<E> {
        public WorkQueue() {
        }

        @Override
        public boolean offer(E e) {
            ConcurrentExecutor concurrentExecutor = ConcurrentExecutor.this;
            // Example: 4 threads with 4 active gives 4 < 4, which is false, so the pool tries to
            // start a fifth thread. With 3 active, the task is queued for the idle worker.
            return concurrentExecutor.threadPoolExecutor.getActiveCount() < concurrentExecutor.threadPoolExecutor.getPoolSize() ? super.offer(e) : false;
        }

        public void superOffer(E e) {
            super.offer(e);
        }
    }

    public ConcurrentExecutor(int corePoolSize, int maximumPoolSize, ExecutorHolder2.WorkerThreadFactory threadFactory) {
        // Threads above corePoolSize exit after 3000 ms idle. workQueue is already set here,
        // because field initializers run before the constructor body.
        this.threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 3000L, TimeUnit.MILLISECONDS, this.workQueue, threadFactory, new ExecutorRejectionHandler(this, 1));
    }

    // Queues the task directly, bypassing the idle-worker check of WorkQueue.offer.
    public static void enqueue(ConcurrentExecutor executor, Runnable runnable) {
        executor.workQueue.superOffer(runnable);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.threadPoolExecutor.execute(runnable);
    }
}
