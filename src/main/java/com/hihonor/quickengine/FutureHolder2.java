package com.hihonor.quickengine;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * The type Future holder 2.
 *
 * @param <V> the type parameter
 */
public final class FutureHolder2<V> implements TaskFuture<V> {
    public final Future<V> future;

    /**
     * Instantiates a new Future holder 2.
     *
     * @param future the future
     */
    public FutureHolder2(Future<V> future) {
        this.future = future;
    }

    @Override
    public boolean cancel() {
        // Passing true lets an already running task be interrupted, not only skipped if it has not
        // started.
        return future.cancel(true);
    }

    @Override
    public V get() throws ExecutionException, InterruptedException {
        // Blocks until done; throws CancellationException if the future was cancelled.
        return future.get();
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }
}
