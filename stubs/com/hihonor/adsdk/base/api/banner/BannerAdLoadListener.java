// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.api.banner;

/** The result of a banner ad request. */
public interface BannerAdLoadListener {
    void onAdLoaded(BannerExpressAd ad);

    void onFailed(String code, String errorMsg);
}
