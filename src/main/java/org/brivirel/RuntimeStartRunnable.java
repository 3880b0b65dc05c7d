/*
 * Runs PlatformRuntime.preloadRuntime with the held runtime's context, so the preload can be
 * posted or scheduled as a Runnable.
 */
package org.brivirel;

public final class RuntimeStartRunnable implements Runnable {
    final PlatformRuntime runtime;

    public RuntimeStartRunnable(PlatformRuntime platformRuntime) {
        this.runtime = platformRuntime;
    }

    @Override // java.lang.Runnable
    public void run() {
        PlatformRuntime.preloadRuntime(this.runtime.context, null, true);
    }
}
