package com.hihonor.quickengine;

/**
 * A listener that a component registers with its page through {@link WebViewBridge#addListener}
 * and takes off again with {@link WebViewBridge#removeListener}.
 */
public interface ListenerHolder {
}
