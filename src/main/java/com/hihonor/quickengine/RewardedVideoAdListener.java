/*
 * Status callbacks for one RewardAdInstance. Open, close and video errors are only logged. A
 * granted reward queues follow-up work on the shared executor and, when reporting is enabled,
 * sends an operation event built from the instance's ad details.
 */
package com.hihonor.quickengine;

import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardItem;
import com.hihonor.quickengine.ha.HAChannel;

import java.util.HashMap;

/**
 * 激励视频广告状态监听
 */
public final class RewardedVideoAdListener implements RewardExpressAd.RewardAdStatusListener {

    public final RewardAdInstance adInstance;

    public RewardedVideoAdListener(RewardAdInstance rewardAdInstance) {
        this.adInstance = rewardAdInstance;
    }

    @Override
    public final void onRewardAdClosed() {
        Logger3.e("RewardedVideoAdInstance", "AdStatusListener.onRewardAdClosed: enter");
    }

    @Override
    public final void onRewardAdOpened() {
        Logger3.e("RewardedVideoAdInstance", "AdStatusListener.onRewardAdOpened: enter");
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
        Logger3.e("RewardedVideoAdInstance",
                "AdStatusListener.onRewarded: rewardItem=" + rewardItem);
        int initFlag = ExecutorHolder.initFlag;
        // Queues an ActionRunnable for this instance with code 12 before any reporting, so the
        // follow-up runs whether or not reporting is on.
        ExecutorHolder.pool.executor.execute(new ActionRunnable(adInstance, 12));
        AdConfig adReporter = AdConfig.Settings2.instance;
        String adType = adInstance.type;
        String requestId = adInstance.requestId;
        String adId = adInstance.getAdId();
        String packageName = adInstance.packageName;
        int rpkVersion = adInstance.rpkVersion;
        // The event carries type, request id, ad unit, ad id, package, origin, rpk version and a
        // version string, and it is sent only when the shared AdConfig reports itself enabled.
        if (adReporter.isEnabled()) {
            HashMap reportParams = StringMapUtils.pairsToMap("type", adType, "reqId", requestId);
            reportParams.put("adUnitId", adInstance.adUnitId);
            reportParams.put("adId", adId);
            reportParams.put("package", packageName);
            Utils.putPair(reportParams, "origin", "QuickApp", rpkVersion, "rpkVersion");
            reportParams.put("version", "1.0.28.301");
            adReporter.reporter.reportEvent(adReporter.hostContext, HAChannel.OPERATION.getType(), "880902010106",
                    reportParams, true);
        }
    }

    @Override
    public final void onVideoError(int i) {
        Utils.logInfo("AdStatusListener.onVideoError: i=", i, "RewardedVideoAdInstance");
    }
}
