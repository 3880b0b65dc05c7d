// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.api;

import com.hihonor.adsdk.base.AdSlot;

/** Loads ads of one kind for a slot and tells the listener of type L the outcome. */
public interface IAdLoad<L> {
    void setAdSlot(AdSlot adSlot);

    void setAdLoadListener(L listener);

    void loadAd();
}
