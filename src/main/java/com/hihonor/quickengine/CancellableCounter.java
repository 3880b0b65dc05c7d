/*
 * Thread-safe counter in which -1 marks the cancelled state: tryAcquire increments and succeeds
 * while the state is non-negative, and fails without any change once cancelled.
 */
package com.hihonor.quickengine;

public final class CancellableCounter {
    public int state;

    public CancellableCounter() {
        this(false);
    }

    public CancellableCounter(boolean cancelled) {
        this.state = 0;
        this.state = cancelled ? -1 : 0;
    }

    public final synchronized boolean isCancelled() {
        return this.state == -1;
    }

    public final synchronized boolean tryAcquire() {
        int i = this.state;
        if (i < 0) {
            return false;
        }
        this.state = i + 1;
        return true;
    }
}
