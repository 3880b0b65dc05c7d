/*
 * Cancels the timers a destroyed page set, working on the timer's shared maps: each timer id the
 * page recorded is taken out of timers, pendingCallbacks and the handler queue, then the page's
 * record is deleted.
 */
package org.brivirel.honorcard.render.jsruntime;

import android.util.SparseArray;

/**
 * Cancels the timers that a destroyed page set and forgets the page's record of them.
 */
public final class RemovePageTimersTask implements Runnable {
    final JsBridgeTimer4Card timer;
    final int pageId;

    public RemovePageTimersTask(JsBridgeTimer4Card timer, int pageId) {
        this.timer = timer;
        this.pageId = pageId;
    }

    @Override
    public void run() {
        SparseArray<JsBridgeTimer4Card.CallbackType> callbacks = timer.callbacksByPage.get(pageId);
        if (callbacks == null) {
            return;
        }
        for (int i = 0; i < callbacks.size(); i++) {
            // Ids that already fired and left timers return null and are skipped.
            JsBridgeTimer4Card.CallbackData data = timer.timers.remove(callbacks.keyAt(i));
            if (data != null) {
                // pendingCallbacks is guarded by the timer's lock, as in ClearTimersTask.
                synchronized (timer.lock) {
                    timer.pendingCallbacks.remove(data);
                }
                timer.handler.removeCallbacks(data);
            }
        }
        timer.callbacksByPage.remove(pageId);
    }
}
