// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.reward;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.IAdLoad;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.mediation.core.imp.AdManager;

/** Loads reward ads for a slot through the ad service, as InterstitialAdLoad does interstitials. */
public final class RewardAdLoad {
    private final IAdLoad<RewardAdLoadListener> adLoad = new AdManager<>(
            slot -> "reward ad, slot " + (slot == null ? null : slot.getSlotId()), RewardAdLoadListener::onFailed);

    private RewardAdLoad(Builder builder) {
        adLoad.setAdSlot(builder.adSlot);
        adLoad.setAdLoadListener(builder.listener);
    }

    public void loadAd() {
        adLoad.loadAd();
    }

    public static final class Builder {
        private AdSlot adSlot;
        private RewardAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setRewardAdLoadListener(RewardAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardAdLoad build() {
            return new RewardAdLoad(this);
        }
    }
}
