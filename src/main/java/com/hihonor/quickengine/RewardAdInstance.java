package com.hihonor.quickengine;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.reward.RewardAdLoad;

import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The script-side rewarded video ad made by Ad.createRewardedVideoAd. It loads one ad at a time for
 * its unit id, shows it over the activity and sends the script its load, show, reward, close and
 * error events. It loads through the ad SDK's RewardAdLoad (the SDK is a stand-in that has no ad to
 * give, so every load ends in its "no ad" error).
 */
public final class RewardAdInstance extends BaseAdInstance {
    public final Activity activity;
    public final String adUnitId;
    public final boolean allowRecommend;
    public final String packageName;
    public final int rpkVersion;
    public final String pkgName;
    public final String type = "RewardedVideoAd";
    public String requestId = "";
    public RewardExpressAd rewardAd;
    /** Set by show() when no ad is loaded yet: the next loaded ad is shown at once. */
    public boolean showAfterLoad;
    public JsResponseCallback rewardCallback;

    public RewardAdInstance(Activity activity, String adUnitId, boolean allowRecommend, String packageName,
            int rpkVersion, String pkgName) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.allowRecommend = allowRecommend;
        this.packageName = packageName;
        this.rpkVersion = rpkVersion;
        this.pkgName = pkgName;
        this.tag = "RewardedVideoAdInstance";
    }

    public String getAdId() {
        return rewardAd == null || TextUtils.isEmpty(rewardAd.getAdId()) ? "" : rewardAd.getAdId();
    }

    /**
     * Starts a load; the result goes to the given callback (may be null) and to the onLoad or onError
     * callback of the script.
     */
    public void load(JsResponseCallback callback) {
        Logger3.debug(tag, "load: enter, adUnitId=" + adUnitId);
        requestId = UUID.randomUUID().toString();
        long start = SystemClock.elapsedRealtime();
        AdSlot slot = new AdSlot.Builder().setSlotId(adUnitId).setAdCount(1).build();
        new RewardAdLoad.Builder().setAdSlot(slot).setRewardAdLoadListener(new RewardAdLoadListener() {
            @Override
            public void onAdLoaded(RewardExpressAd ad) {
                rewardAd = ad;
                sendResponse(callback, Response.SUCCESS);
                sendResponse(loadCallback, Response.SUCCESS);
                if (showAfterLoad) {
                    beforeShow();
                    ad.show(activity, new RewardedVideoAdListener(RewardAdInstance.this));
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                onLoadError(code, errorMsg, SystemClock.elapsedRealtime() - start, callback);
            }
        }).build().loadAd();
    }

    private void onLoadError(String code, String msg, float costTime, JsResponseCallback callback) {
        Logger3.warn(tag, "load: failed, code=" + code + ", msg=" + msg);
        showAfterLoad = false;
        AdConfig.Settings2.instance.reportAdError(requestId, code, msg, costTime, packageName,
                rpkVersion, adUnitId, type);
        int responseCode;
        try {
            responseCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            responseCode = Response.CODE_GENERIC_ERROR;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("errCode", responseCode);
            result.put("errMsg", msg);
        } catch (JSONException e) {
            Logger3.error(tag, "onLoadError: " + e.getMessage());
        }
        Response response = new Response(responseCode, result);
        sendResponse(callback, response);
        sendResponse(errorCallback, response);
    }

    /** Loads a new ad when none is held, e.g. after the shown one was closed. */
    public void refresh() {
        if (rewardAd == null) {
            load(null);
        }
    }

    public void beforeShow() {
        Logger3.debug(tag, "beforeShow: adId=" + getAdId());
        showAfterLoad = false;
        sendResponse(showCallback, Response.SUCCESS);
    }

    public void beforeDestroy() {
        Logger3.debug(tag, "beforeDestroy: adId=" + getAdId());
        showAfterLoad = false;
    }

    public Response sendWinNotification(ActionRequest request) {
        return sendBiddingNotification(request, true);
    }

    public Response sendLossNotification(ActionRequest request) {
        return sendBiddingNotification(request, false);
    }

    /** A bidding result concerns the loaded ad; with none loaded it is refused. */
    private Response sendBiddingNotification(ActionRequest request, boolean win) {
        if (rewardAd == null) {
            return new Response(Response.CODE_GENERIC_ERROR, "no ad loaded");
        }
        String params = request.getParams();
        Logger3.info(tag, (win ? "sendWinNotification" : "sendLossNotification") + ": adId=" + getAdId()
                + ", params=" + params);
        return Response.SUCCESS;
    }
}
