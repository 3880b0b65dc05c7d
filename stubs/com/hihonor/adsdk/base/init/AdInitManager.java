// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.init;

import com.hihonor.adsdk.base.AdSlot;

/** The ad SDK's set-up. Without an ad service no slot is served by mediation (polymerization). */
public final class AdInitManager {
    private AdInitManager() {
    }

    public static boolean isPolymerization(AdSlot adSlot) {
        return false;
    }
}
