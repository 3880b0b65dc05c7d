package org.brivirel.honorcard.render.jsruntime;

/**
 * Forgets every timer of a card whose JS thread shut down, parked intervals and the per-page
 * records included.
 */
public final class ClearTimersTask implements Runnable {
    final JsBridgeTimer4Card timer;

    public ClearTimersTask(JsBridgeTimer4Card timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.timers.clear();
        synchronized (timer.lock) {
            timer.pendingCallbacks.clear();
        }
        timer.callbacksByPage.clear();
    }
}
