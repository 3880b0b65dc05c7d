/*
 * Wraps a thread pool with 2 core threads that grows to maxPoolSize and queues up to 100 tasks.
 * Any task the executor rejects, whether it is saturated or shut down, is appended to pendingTasks
 * instead of throwing. Threads come from NamedThreadFactory, which names them and makes them
 * non-daemon threads at normal priority.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskPool {
    public final ThreadPoolExecutor executor;

    public final LinkedList<Runnable> pendingTasks = new LinkedList<>();

    public static final class NamedThreadFactory implements ThreadFactory {

        /**
         * Shared by all factories, so each new factory takes the next pool number for its name
         * prefix.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory() {
            final SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            final String tag = "TaskFlowEngine";
            // The tag is a non-empty constant, so the first factory's first thread is named
            // TaskFlowEngine-1-thread-1.
            namePrefix = (TextUtils.isEmpty(tag) ? "threadpool" : tag)
                    + "-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(final Runnable r) {
            // A stack size of 0 leaves the choice to the VM's default.
            final Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset here so that pool threads run as non-daemon threads at normal priority.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    public TaskPool(int maxPoolSize) {
        RejectedExecutionHandler handler = new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // Keeps the rejected task rather than throwing RejectedExecutionException.
                pendingTasks.offer(r);
            }
        };
        // Threads beyond the 2 core threads start only once the 100-slot queue is full, and they
        // end after 5000 seconds idle.
        executor = new ThreadPoolExecutor(2, maxPoolSize, 5000L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(100), new NamedThreadFactory(), handler);
    }
}
