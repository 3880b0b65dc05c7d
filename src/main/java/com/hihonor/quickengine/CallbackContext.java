package com.hihonor.quickengine;

/**
 * A callback that a card feature keeps under a key until it is cancelled: events for the key are
 * dispatched to it, and non-persistent callbacks are dropped when the feature clears its callbacks.
 */
public abstract class CallbackContext {
    public final String key;
    public final boolean persistent;

    public CallbackContext(String key, boolean persistent) {
        this.key = key;
        this.persistent = persistent;
    }

    /** Hands an event fired for this callback's key to onEvent. */
    public void dispatch(int what, Object data) {
        onEvent(what, data);
    }

    public abstract void onEvent(int what, Object data);

    /** Called when the callback is added to its feature. */
    public void onCreate() {
    }

    /** Called when the callback is cancelled or cleared. */
    public void onDestroy() {
    }
}
