/*
 * Turns a ValueCallback string result into a two-way listener call. Only the exact text "true"
 * calls onTrue; anything else, including null or "TRUE", calls onFalse.
 */
package com.hihonor.quickengine;

import android.webkit.ValueCallback;

public final class BooleanResultCallback implements ValueCallback {
    public final PluginStatusChecker.Listener listener;

    public BooleanResultCallback(PluginStatusChecker.Listener listener) {
        this.listener = listener;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        if (Boolean.TRUE.toString().equals(str)) {
            this.listener.onTrue();
        } else {
            this.listener.onFalse();
        }
    }
}
