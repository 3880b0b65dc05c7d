/*
 * Forwards onPause and onSaveState, with the same bundle, to the callback given at construction
 * and does nothing else.
 */
package com.hihonor.quickengine;

import android.os.Bundle;

public final class ForwardingLifecycle implements MessageCallback {
    public final MessageCallback delegate;

    public ForwardingLifecycle(DefaultMessageCallback callback) {
        this.delegate = callback;
    }

    @Override
    public final void onPause() {
        this.delegate.onPause();
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        this.delegate.onSaveState(bundle);
    }
}
