package com.hihonor.quickengine;

import android.app.Activity;
import android.text.TextUtils;

import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;

import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The script-side interstitial ad made by Ad.createInterstitialAd. It loads one ad at a time for
 * its unit id, shows it over the activity and sends the script its load, show, close and error
 * events. The ad SDK of this build is a stand-in that has no ad to give, so every load
 * ends in the "no ad" error.
 */
public final class InterstitialAdInstance extends BaseAdInstance {
    /** Code and message of a load that the ad SDK answers with no ad. */
    public static final int ERROR_NO_AD = 1005;
    public static final String ERROR_NO_AD_MSG = "no ad to show";

    public final Activity activity;
    public final String adUnitId;
    public final boolean allowRecommend;
    public final String packageName;
    public final int rpkVersion;
    public final String pkgName;
    public final String type = "InterstitialAd";
    public String requestId = "";
    public InterstitialExpressAd interstitialAd;
    /** Set by show() when no ad is loaded yet: the next loaded ad is shown at once. */
    public boolean showAfterLoad;

    public InterstitialAdInstance(Activity activity, String adUnitId, boolean allowRecommend, String packageName,
            int rpkVersion, String pkgName) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.allowRecommend = allowRecommend;
        this.packageName = packageName;
        this.rpkVersion = rpkVersion;
        this.pkgName = pkgName;
        this.tag = "InterstitialAdInstance";
    }

    public String getAdId() {
        return interstitialAd == null || TextUtils.isEmpty(interstitialAd.getAdId()) ? "" : interstitialAd.getAdId();
    }

    /**
     * Starts a load; the result goes to the given callback (may be null) and to the onLoad or onError
     * callback of the script.
     */
    public void load(JsResponseCallback callback) {
        Logger3.debug(tag, "load: enter, adUnitId=" + adUnitId);
        requestId = UUID.randomUUID().toString();
        // The stand-in ad SDK has no ad for any unit, so the load fails at once.
        onLoadError(ERROR_NO_AD, ERROR_NO_AD_MSG, 0.0F, callback);
    }

    private void onLoadError(int code, String msg, float costTime, JsResponseCallback callback) {
        Logger3.warn(tag, "load: failed, code=" + code + ", msg=" + msg);
        showAfterLoad = false;
        AdConfig.Settings2.instance.reportAdError(requestId, String.valueOf(code), msg, costTime, packageName,
                rpkVersion, adUnitId, type);
        JSONObject result = new JSONObject();
        try {
            result.put("errCode", code);
            result.put("errMsg", msg);
        } catch (JSONException e) {
            Logger3.error(tag, "onLoadError: " + e.getMessage());
        }
        Response response = new Response(code, result);
        sendResponse(callback, response);
        sendResponse(errorCallback, response);
    }

    /** Loads a new ad when none is held, e.g. after the shown one was closed. */
    public void refresh() {
        if (interstitialAd == null) {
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
        if (interstitialAd == null) {
            return new Response(Response.CODE_GENERIC_ERROR, "no ad loaded");
        }
        String params = request.getParams();
        Logger3.info(tag, (win ? "sendWinNotification" : "sendLossNotification") + ": adId=" + getAdId()
                + ", params=" + params);
        return Response.SUCCESS;
    }
}
