/*
 * Wraps a PermissionChecker so every call runs under this guard's lock, and adds a one-shot flag.
 * The first shouldShowRationale call sets acquired and is delegated. requestPermission is
 * forwarded only while the flag is set, and forwarding clears it.
 */
package com.hihonor.quickengine;

public final class SynchronizedFlagGuard implements PermissionChecker {
    public final PermissionChecker delegate;
    public boolean acquired;

    public SynchronizedFlagGuard(PermissionChecker source) {
        this.delegate = source;
    }

    @Override
    public final synchronized boolean isGranted() {
        return delegate.isGranted();
    }

    @Override
    public final synchronized boolean isDenied() {
        return delegate.isDenied();
    }

    /**
     * While acquired is set, later calls return the delegate's isRequesting instead of asking for
     * a rationale again.
     */
    @Override
    public final synchronized boolean shouldShowRationale(boolean requestable) {
        if (acquired) {
            return delegate.isRequesting();
        } else {
            acquired = true;
            return delegate.shouldShowRationale(requestable);
        }
    }

    @Override
    public final synchronized boolean isRequesting() {
        return delegate.isRequesting();
    }

    @Override
    public final synchronized void requestPermission() {
        if (acquired) {
            acquired = false;
            delegate.requestPermission();
        }
    }

    @Override
    public final synchronized boolean isPermanentlyDenied() {
        return delegate.isPermanentlyDenied();
    }
}
