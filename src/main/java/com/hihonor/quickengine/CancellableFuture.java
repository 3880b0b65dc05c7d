package com.hihonor.quickengine;

import java.util.concurrent.ExecutionException;

/**
 * A scheduled task's pending result; cancel tells whether a running task may be interrupted.
 */
public interface CancellableFuture<V> {
    boolean cancel(boolean mayInterrupt);

    V get() throws ExecutionException, InterruptedException;

    boolean isCancelled();
}
