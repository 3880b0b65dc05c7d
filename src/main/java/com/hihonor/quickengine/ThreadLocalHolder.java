/*
 * Gives each thread its own EventLoop. On the first request from a thread it creates a
 * BlockingEventLoop bound to that thread.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public final class ThreadLocalHolder {

    @NotNull
    public static final ThreadLocal<EventLoop> threadLocal = new ThreadLocal<>();

    @NotNull
    public static final ThreadLocalHolder INSTANCE = new ThreadLocalHolder();

    private ThreadLocalHolder() {
    }

    @NotNull
    public static EventLoop getCurrent() {
        EventLoop loop = threadLocal.get();
        // The loop is created lazily and stored, so later calls on the same thread get the same
        // loop back.
        if (loop == null) {
            BlockingEventLoop blockingLoop = new BlockingEventLoop(Thread.currentThread());
            threadLocal.set(blockingLoop);
            loop = blockingLoop;
        }
        return loop;
    }
}
