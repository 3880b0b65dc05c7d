package com.hihonor.quickengine;

/**
 * The feature-invoke listener that the analyzer panel sets on a bridge manager. It keeps the panel
 * it belongs to and the listener that was set before, which may be null.
 */
public final class FeatureInvokeForwarder implements FeatureInvokeListener {
    public final Object panelHost;
    public final FeatureInvokeListener delegate;

    public FeatureInvokeForwarder(Object panelHost, FeatureInvokeListener delegate) {
        this.panelHost = panelHost;
        this.delegate = delegate;
    }
}
