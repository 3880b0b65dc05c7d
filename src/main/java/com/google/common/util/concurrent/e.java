/*
 * Holder with no instances, exposing the shared executor that runs each task on the calling
 * thread.
 */
package com.google.common.util.concurrent;

import com.google.common.annotations.GwtCompatible;

import java.util.concurrent.Executor;

/**
 * 提供直接执行任务的 Executor
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible(emulated = true)
public final class e {

    private e() {
    }

    /**
     * 获取在调用线程上直接执行任务的 Executor
     *
     * @return 直接执行任务的 Executor
     */
    public static Executor directExecutor() {
        // Returns the same shared instance on every call.
        return DirectExecutor.INSTANCE;
    }
}
