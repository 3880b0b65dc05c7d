// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.interstitial.factory;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.mediation.core.imp.AdRequestFactory;

/** The request of an interstitial ad for a slot. */
public final class InterstitialRequestFactory implements AdRequestFactory {
    @Override
    public String describe(AdSlot adSlot) {
        return "interstitial ad, slot " + (adSlot == null ? null : adSlot.getSlotId());
    }
}
