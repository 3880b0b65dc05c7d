package com.hihonor.quickengine;

import java.util.concurrent.ExecutionException;

/**
 * A scheduled task's pending result that can be cancelled.
 */
public interface TaskFuture<V> {
    boolean cancel();

    V get() throws ExecutionException, InterruptedException;

    boolean isCancelled();
}
