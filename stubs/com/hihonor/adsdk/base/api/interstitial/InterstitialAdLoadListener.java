// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.api.interstitial;

/** The result of an interstitial ad request. */
public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialExpressAd ad);

    void onFailed(String code, String errorMsg);
}
