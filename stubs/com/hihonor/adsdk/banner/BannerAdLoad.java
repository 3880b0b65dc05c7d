// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.banner;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.IAdLoad;
import com.hihonor.adsdk.base.api.banner.BannerAdLoadListener;
import com.hihonor.adsdk.base.mediation.core.imp.AdManager;

/** Loads banner ads for a slot through the ad service, as InterstitialAdLoad does interstitials. */
public final class BannerAdLoad {
    private final IAdLoad<BannerAdLoadListener> adLoad = new AdManager<>(
            slot -> "banner ad, slot " + (slot == null ? null : slot.getSlotId()), BannerAdLoadListener::onFailed);

    private BannerAdLoad(Builder builder) {
        adLoad.setAdSlot(builder.adSlot);
        adLoad.setAdLoadListener(builder.listener);
    }

    public void loadAd() {
        adLoad.loadAd();
    }

    public static final class Builder {
        private AdSlot adSlot;
        private BannerAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setBannerAdLoadListener(BannerAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public BannerAdLoad build() {
            return new BannerAdLoad(this);
        }
    }
}
