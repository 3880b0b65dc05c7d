/*
 * Adds no behaviour of its own: success bundles and failures reach the wrapped callback unchanged.
 */
package com.hihonor.quickengine;

import android.os.Bundle;

/**
 * 委托回调桥接类。
 * <p>
 * 将 {@link MessageCallback} 的调用转发给传入的回调。
 */
public final class DelegatingCallback implements MessageCallback {
    /**
     * Must be non-null, or both methods throw NullPointerException.
     */
    public final MessageCallback delegate;

    public DelegatingCallback(MessageCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSucceed(Bundle bundle) {
        delegate.onSucceed(bundle);
    }

    @Override
    public final void onFailed() {
        delegate.onFailed();
    }
}
