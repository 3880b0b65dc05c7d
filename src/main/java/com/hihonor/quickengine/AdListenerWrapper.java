package com.hihonor.quickengine;

import com.hihonor.adsdk.base.callback.AdListener;

/**
 * Hands every callback of a shown ad on to the listener it wraps (none when that is null);
 * subclasses add their own work on top.
 */
public class AdListenerWrapper extends AdListener {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdSkip() {
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    @Override
    public void onAdImpressionFailed(int code, String msg) {
        if (listener != null) {
            listener.onAdImpressionFailed(code, msg);
        }
    }
}
