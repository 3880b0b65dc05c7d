/*
 * Static helper for futures that are already complete: it reads their result without ever letting
 * an interrupt end the read early.
 */
package com.google.common.util.concurrent;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * {@link Future} 工具类
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible(emulated = true)
public final class b extends c {

    private b() {
    }

    /**
     * 要求 {@code future} 已完成，然后不可中断地调用 {@link Future#get() get()} 获取结果。
     *
     * <p>等待期间收到的中断会被记录，并在返回或抛出异常前重新设置到当前线程上。
     */
    @CanIgnoreReturnValue
    @ParametricNullness
    public static <V> V a(Future<V> future) throws ExecutionException {
        // Fails with IllegalStateException, and the future shown in the message, when the future
        // is still pending.
        Preconditions.checkState(future.isDone(), "Future was expected to be done: %s", future);
        boolean interrupted = false;
        try {
            // Each InterruptedException only sets a flag and retries get, so the method always
            // ends with the value or the future's own exception.
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // Restores the swallowed interrupt before returning or throwing, so callers further up
            // still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
