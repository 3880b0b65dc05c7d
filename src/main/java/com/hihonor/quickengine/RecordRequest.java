package com.hihonor.quickengine;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.banner.BannerExpressAd;
import com.hihonor.adsdk.base.api.banner.BannerAdLoadListener;
import com.hihonor.adsdk.banner.BannerAdLoad;

import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The script-side banner ad made by Ad.createBannerAd. It loads one banner for its unit id, puts
 * its view over the activity's content at the style's position, and sends the script its load,
 * show, hide, resize, close and error events. It loads through the ad SDK's BannerAdLoad
 * (the SDK is a stand-in that has no ad to give, so every load ends in its "no ad" error).
 */
public final class RecordRequest extends BaseAdInstance {
    public final Activity activity;
    public final String adUnitId;
    public final BannerStyle style;
    /** Where the banner view sits in a FrameLayout content view. */
    public final Margin margin;
    public final boolean allowRecommend;
    public final String packageName;
    public final int rpkVersion;
    public final String pkgName;
    /** The style as the script gave it, for the reports. */
    public final String adStyle;
    public final String type = "BannerAd";
    public String requestId = "";
    public BannerExpressAd bannerAd;
    /** Set by show() when no ad is loaded yet: the next loaded ad is shown at once. */
    public boolean showAfterLoad;
    /** The banner view now in the activity's content, or null. */
    public View displayView;
    /** The last visible rect of displayView on screen; a change is sent to onResize. */
    public final Rect visibleRect = new Rect();
    public final ViewTreeObserver.OnDrawListener drawListener = this::onDisplayViewDrawn;
    public JsResponseCallback onResizeCallback;
    public JsResponseCallback onHideCallback;

    public RecordRequest(Activity activity, String adUnitId, BannerStyle style, boolean allowRecommend,
            String packageName, int rpkVersion, String pkgName) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.style = style;
        this.margin = new Margin(style.left, style.top);
        this.allowRecommend = allowRecommend;
        this.packageName = packageName;
        this.rpkVersion = rpkVersion;
        this.pkgName = pkgName;
        this.adStyle = style.json;
        this.tag = "BannerAdInstance";
    }

    public String getAdId() {
        return bannerAd == null || TextUtils.isEmpty(bannerAd.getAdId()) ? "" : bannerAd.getAdId();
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
        new BannerAdLoad.Builder().setAdSlot(slot).setBannerAdLoadListener(new BannerAdLoadListener() {
            @Override
            public void onAdLoaded(BannerExpressAd ad) {
                bannerAd = ad;
                sendResponse(callback, Response.SUCCESS);
                sendResponse(loadCallback, Response.SUCCESS);
                if (showAfterLoad) {
                    prepareShow();
                    showAdView(ad, ad.getExpressAdView());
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

    /** Called by show() before the loaded ad's view is put on screen. */
    public void prepareShow() {
        Logger3.debug(tag, "prepareShow: adId=" + getAdId());
        showAfterLoad = false;
    }

    /** Puts the ad's view into the activity's content on the main thread. */
    public void showAdView(BannerExpressAd ad, View view) {
        Logger3.info(tag, "showView: enter");
        AppExecutors.MainThread.EXECUTOR.execute(new RunnableDispatcher(7, this, view));
    }

    /** A view that was hidden is visible again. */
    public void execute() {
        Logger3.info(tag, "onShow: adId=" + getAdId());
        sendResponse(showCallback, Response.SUCCESS);
    }

    /** A new banner view was put on screen. */
    public void process() {
        execute();
    }

    /** The banner view went out of sight by hide(). */
    public void notifyHide() {
        Logger3.info(tag, "onHide: adId=" + getAdId());
        sendResponse(onHideCallback, Response.SUCCESS);
    }

    /** Reports a show or hide that could not be done. */
    public void reportError(String msg) {
        AdConfig.Settings2.instance.reportAdError(requestId, "", msg, 0.0F, packageName, rpkVersion, adUnitId,
                type);
    }

    private void onDisplayViewDrawn() {
        View view = displayView;
        if (view == null) {
            return;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect) || rect.equals(visibleRect)) {
            return;
        }
        visibleRect.set(rect);
        AppExecutors.MainThread.EXECUTOR.execute(new DispatchRunnable5(12, this, rect));
    }

    /** Takes the banner view off the screen and lets the ad go. */
    public void destroy() {
        Logger3.info(tag, "destroy: adId=" + getAdId());
        showAfterLoad = false;
        AppExecutors.MainThread.EXECUTOR.execute(new DispatchRunnable7(this, 8));
        if (bannerAd != null) {
            bannerAd.release();
            bannerAd = null;
        }
    }

    public Response sendWinNotification(ActionRequest request) {
        return sendBiddingNotification(request, true);
    }

    public Response sendLossNotification(ActionRequest request) {
        return sendBiddingNotification(request, false);
    }

    /** A bidding result concerns the loaded ad; with none loaded it is refused. */
    private Response sendBiddingNotification(ActionRequest request, boolean win) {
        if (bannerAd == null) {
            return new Response(Response.CODE_GENERIC_ERROR, "no ad loaded");
        }
        Logger3.info(tag, (win ? "sendWinNotification" : "sendLossNotification") + ": adId=" + getAdId()
                + ", params=" + request.getParams());
        return Response.SUCCESS;
    }

    /** The left and top offset of the banner view in its container, in pixels. */
    public static class Margin {
        public int left;
        public int top;

        public Margin(int left, int top) {
            this.left = left;
            this.top = top;
        }
    }

    /** The banner's style as the script gives it in createBannerAd: position and size. */
    public static final class BannerStyle {
        public int left;
        public int top;
        public int width;
        public int height;
        public String json = "";

        public static BannerStyle fromJson(JSONObject style) {
            BannerStyle result = new BannerStyle();
            if (style != null) {
                result.left = style.optInt("left", 0);
                result.top = style.optInt("top", 0);
                result.width = style.optInt("width", 0);
                result.height = style.optInt("height", 0);
                result.json = style.toString();
            }
            return result;
        }
    }
}
