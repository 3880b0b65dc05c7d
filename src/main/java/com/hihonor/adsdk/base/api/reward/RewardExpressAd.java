package com.hihonor.adsdk.base.api.reward;

import android.app.Activity;

import com.hihonor.adsdk.base.api.BaseExpressAd;

/**
 * A served reward video ad.
 */
public interface RewardExpressAd extends BaseExpressAd {
    void show(Activity activity, RewardAdStatusListener listener);

    /**
     * Told how the reward ad goes while shown.
     */
    interface RewardAdStatusListener {
        void onRewardAdOpened();

        void onRewardAdClosed();

        void onRewarded(RewardItem rewardItem);

        void onVideoError(int code);
    }
}
