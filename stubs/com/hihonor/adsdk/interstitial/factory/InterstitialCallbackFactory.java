// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.interstitial.factory;

import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;
import com.hihonor.adsdk.base.mediation.core.imp.AdCallbackFactory;

/** Hands a failed interstitial request on to its listener. */
public final class InterstitialCallbackFactory implements AdCallbackFactory<InterstitialAdLoadListener> {
    @Override
    public void onFailed(InterstitialAdLoadListener listener, String code, String errorMsg) {
        listener.onFailed(code, errorMsg);
    }
}
