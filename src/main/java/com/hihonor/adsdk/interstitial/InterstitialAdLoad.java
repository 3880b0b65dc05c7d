/*
 * Wraps a generic ad loader for interstitial ads: the Builder creates an AdManager with the
 * interstitial request and callback factories, hands the slot and listener straight to it, and
 * build wraps that same loader so loadAd just delegates.
 */
package com.hihonor.adsdk.interstitial;

import androidx.annotation.Keep;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.IAdLoad;
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;
import com.hihonor.adsdk.base.mediation.core.imp.AdManager;
import com.hihonor.adsdk.interstitial.factory.InterstitialCallbackFactory;
import com.hihonor.adsdk.interstitial.factory.InterstitialRequestFactory;

@Keep
public final class InterstitialAdLoad {
    private final IAdLoad<InterstitialAdLoadListener> adLoad;

    private InterstitialAdLoad(Builder builder) {
        // The built object shares the builder's loader, so setters called on the Builder after
        // build still change it.
        this.adLoad = builder.adLoad;
    }

    public void loadAd() {
        adLoad.loadAd();
    }

    @Keep
    public static class Builder {
        private final IAdLoad<InterstitialAdLoadListener> adLoad;

        public Builder() {
            // Each Builder creates its own loader, so separate Builders never share a slot or
            // listener.
            this.adLoad = new AdManager<>(
                    new InterstitialRequestFactory(), new InterstitialCallbackFactory());
        }

        public Builder setAdSlot(AdSlot adSlot) {
            adLoad.setAdSlot(adSlot);
            return this;
        }

        public Builder setInterstitialAdLoadListener(InterstitialAdLoadListener listener) {
            adLoad.setAdLoadListener(listener);
            return this;
        }

        public InterstitialAdLoad build() {
            return new InterstitialAdLoad(this);
        }
    }
}
