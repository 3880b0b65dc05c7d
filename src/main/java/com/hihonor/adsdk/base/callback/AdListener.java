package com.hihonor.adsdk.base.callback;

/**
 * Told what happens to a shown ad; each callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdSkip() {
    }

    public void onAdImpressionFailed(int code, String msg) {
    }
}
