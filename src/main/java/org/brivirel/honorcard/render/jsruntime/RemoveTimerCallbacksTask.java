package org.brivirel.honorcard.render.jsruntime;

import android.view.Choreographer;

/**
 * Posted on the timer's handler when the card's JS thread shuts down: stops the timer and takes
 * every pending timeout, interval and animation frame off the handler and the choreographer.
 */
public final class RemoveTimerCallbacksTask implements Runnable {
    final JsBridgeTimer4Card timer;

    public RemoveTimerCallbacksTask(JsBridgeTimer4Card timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.stopped = true;
        Choreographer choreographer = Choreographer.getInstance();
        for (JsBridgeTimer4Card.CallbackData data : timer.timers.values()) {
            timer.handler.removeCallbacks(data);
            choreographer.removeFrameCallback(data);
        }
    }
}
