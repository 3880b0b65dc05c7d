package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.CallbackHybridFeature;
import org.brivirel.honorcard.bridge.Response;

/**
 * A callback of one card feature action, kept under the action's name: the listener is the
 * feature that fires its events, and the request is the one that registered it.
 */
public class FeatureCallback extends CallbackContext {
    public final EventListener2 listener;
    public final String action;
    public final BridgeRequest request;
    /** The key under which the feature keeps this callback and fires its events. */
    public final String sessionId;

    public FeatureCallback(EventListener2 listener, String action, BridgeRequest request, boolean persistent) {
        super(action, persistent);
        this.listener = listener;
        this.action = action;
        this.request = request;
        this.sessionId = action;
    }

    /** Starts the work of the callback; subclasses do it after calling this. */
    public void execute() {
        Logger3.debug("FeatureCallback", "execute " + action);
    }

    /** An event for this callback: a Response is sent back to the request's caller. */
    @Override
    public void onEvent(int what, Object obj) {
        if (obj instanceof Response && request != null && request.callback != null) {
            request.callback.callback((Response) obj);
        }
    }

    /** The work is done: the feature drops this callback. */
    public void onFinish() {
        if (listener instanceof CallbackHybridFeature) {
            ((CallbackHybridFeature) listener).cancelCallback(key);
        }
    }

    /** Added to its feature: the callback's work starts. */
    @Override
    public void onCreate() {
        super.onCreate();
        execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
