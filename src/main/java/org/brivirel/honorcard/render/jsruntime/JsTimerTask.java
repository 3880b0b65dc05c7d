package org.brivirel.honorcard.render.jsruntime;

/**
 * Forgets a one-shot timer or animation frame that has fired: its id leaves the timer map and the
 * map of every page, so a later clear of the same id does nothing.
 */
public final class JsTimerTask implements Runnable {
    private final JsBridgeTimer4Card timer;
    private final int id;

    public JsTimerTask(JsBridgeTimer4Card timer, int id) {
        this.timer = timer;
        this.id = id;
    }

    @Override
    public void run() {
        timer.timers.remove(id);
        JsBridgeTimer4Card.removeCallbackFromAllPages(timer, id);
    }
}
