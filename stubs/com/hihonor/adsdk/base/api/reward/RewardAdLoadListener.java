// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.api.reward;

/** The result of a reward ad request. */
public interface RewardAdLoadListener {
    void onAdLoaded(RewardExpressAd ad);

    void onFailed(String code, String errorMsg);
}
