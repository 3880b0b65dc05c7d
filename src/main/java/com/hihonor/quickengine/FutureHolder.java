/*
 * Wraps a Future so that it meets CancellableFuture. cancel, get and isCancelled are passed
 * straight to it, with no extra state or handling.
 */
package com.hihonor.quickengine;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureHolder<V> implements CancellableFuture<V> {
    public final Future<V> future;

    public FutureHolder(Future<V> future) {
        this.future = future;
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        return this.future.cancel(mayInterrupt);
    }

    @Override
    public final V get() throws ExecutionException, InterruptedException {
        return this.future.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }
}
