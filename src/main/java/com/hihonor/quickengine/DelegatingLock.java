/*
 * Wraps another Lock so that acquire and release each reach it only once per cycle, tracked by the
 * active flag; every method is synchronized on the wrapper, so the flag check and the delegate
 * call happen together.
 */
package com.hihonor.quickengine;

public final class DelegatingLock implements Lock {
    public boolean active;
    public final Lock delegate;

    public DelegatingLock(LockSource source) {
        this.delegate = source;
    }

    @Override
    public final synchronized boolean isAvailable() {
        return this.delegate.isAvailable();
    }

    @Override
    public final synchronized boolean isSupported() {
        return this.delegate.isSupported();
    }

    @Override
    public final synchronized boolean acquire(boolean flag) {
        // A repeated acquire leaves the delegate alone and reports whether it still holds the
        // lock.
        if (this.active) {
            return this.delegate.isHeld();
        }
        this.active = true;
        return this.delegate.acquire(flag);
    }

    @Override
    public final synchronized boolean isHeld() {
        return this.delegate.isHeld();
    }

    @Override
    public final synchronized void release() {
        if (this.active) {
            this.active = false;
            this.delegate.release();
        }
    }

    @Override
    public final synchronized boolean isEnabled() {
        return this.delegate.isEnabled();
    }
}
