package com.hihonor.quickengine;

/**
 * A feature that sends events back to the JS callbacks registered on it.
 */
public interface FeatureHost {
    void sendEvent(int what, String name, Object data);
}
