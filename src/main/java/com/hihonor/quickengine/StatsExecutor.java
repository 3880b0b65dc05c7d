/*
 * Runs stats tasks on one of two lazily built executors. Delayed tasks go to a scheduled pool and
 * run after 500 ms. Other tasks go to a single-thread pool with a queue. Each pool is built once
 * through double-checked locking on the class with volatile fields, and its threads come from
 * NamedThreadFactory with a prefix for that pool.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StatsExecutor {
    public static volatile ScheduledThreadPoolExecutor scheduleExecutor;

    public static volatile ThreadPoolExecutor reportExecutor;

    public static void submit(@NonNull final Runnable runnable, final boolean isDelay) {
        if (isDelay) {
            if (scheduleExecutor == null) {
                synchronized (StatsExecutor.class) {
                    if (scheduleExecutor == null) {
                        // With AbortPolicy, a rejected task makes schedule throw
                        // RejectedExecutionException back to the caller of submit.
                        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(0, new NamedThreadFactory("[statsScheduleReport]-"), new ThreadPoolExecutor.AbortPolicy());
                        executor.allowCoreThreadTimeOut(true);
                        // The field is assigned only after the executor is configured, so a thread
                        // reading the volatile field never sees a half-set executor.
                        scheduleExecutor = executor;
                    }
                }
            }
            // 延时500ms执行runnable
            scheduleExecutor.schedule(runnable, 500L, TimeUnit.MILLISECONDS);
        } else {
            if (reportExecutor == null) {
                synchronized (StatsExecutor.class) {
                    if (reportExecutor == null) {
                        // With a core size of 0 and a maximum of 1, non-delayed tasks run one at a
                        // time in submission order. The unbounded queue holds the waiting tasks,
                        // and an idle thread ends after 20 * 1000 ms.
                        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 20 * 1000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("[statsReport]-"));
                        executor.allowCoreThreadTimeOut(true);
                        reportExecutor = executor;
                    }
                }
            }
            // 无延时，即时执行上报任务
            reportExecutor.execute(runnable);
        }
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        public final String threadNamePrefix;

        public NamedThreadFactory(@NonNull String namePrefix) {
            this.threadNamePrefix = namePrefix;
        }

        @Override
        public final Thread newThread(@NonNull Runnable run) {
            Thread thread = new Thread(run);
            // The name is the pool prefix followed by the thread id; for example "[statsReport]-"
            // and id 42 give "[statsReport]-42".
            String name = this.threadNamePrefix + thread.getId();
            Logger3.e("ThreadFactory", "newThread:" + name);
            // 将线程命名
            thread.setName(name);
            // A new Thread inherits daemon status from the thread that creates it, so this reset
            // keeps every worker non-daemon.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            return thread;
        }
    }
}
