/*
 * Base for features that take events through onEvent and need to hear when a request releases
 * them. The constructor builds the release listener once, and register and unregister add and
 * remove that same object on the request's listener list, so the two calls pair up.
 */
package com.hihonor.quickengine;

import org.brivirel.bridge.CallbackHybridFeature;

/**
 * Links a feature to the request's listener list. When released, the listener calls removeCallback on the host
 * with this feature name.
 */
public abstract class HybridCallbackHandler {

    public final FeatureHost host;

    public final String featureName;

    public final ActionRequest context;

    public final boolean cacheable;

    public final ActivityResultListener callback;

    public HybridCallbackHandler(
            FeatureHost featureHost,
            String featureName,
            ActionRequest actionRequest,
            boolean cacheable) {
        host = featureHost;
        this.featureName = featureName;
        context = actionRequest;
        this.cacheable = cacheable;
        callback =
                new ActivityResultListener() {
                    @Override
                    public final void onRelease() {
                        // The host must be a CallbackHybridFeature, or this cast throws
                        // ClassCastException when the request releases the listener.
                        HybridCallbackHandler hybridCallbackHandler = HybridCallbackHandler.this;
                        ((CallbackHybridFeature) hybridCallbackHandler.host)
                                .removeCallback(hybridCallbackHandler.featureName);
                    }
                };
    }

    /**
     * Subclasses receive an event code and its payload here.
     */
    public abstract void onEvent(int i, Object obj);

    public void register() {
        ActivityResultListener activityResultListener = callback;
        if (activityResultListener != null) {
            context.listeners.addListener(activityResultListener);
        }
    }

    public void unregister() {
        ActivityResultListener activityResultListener = callback;
        if (activityResultListener != null) {
            context.listeners.removeListener(activityResultListener);
        }
    }
}
