package com.hihonor.quickengine;

import android.os.SystemClock;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.picturetextad.PictureTextAdLoad;

import java.util.UUID;

import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The script-side picture-text ad made by Ad.createPictureAd and createNativeAd: its unit id and
 * the state of its loads. PictureAd loads through it, and its click callback receives the ads'
 * events.
 */
public final class PictureAdInstance extends BaseAdInstance {
    public final String adUnitId;
    public final String placementId;
    public final boolean allowRecommend;
    public String packageName;
    /** -1 until the first load sets the app's version. */
    public int versionCode = -1;
    public boolean loading;
    public String reportSource = "QuickApp";
    public String reportScene = "PictureAd";
    /** Set by PictureAd's onClick; gets the ad events of every loaded ad. */
    public JsResponseCallback clickCallback;

    public PictureAdInstance(String adUnitId, boolean allowRecommend, String packageName) {
        this.adUnitId = adUnitId;
        this.placementId = adUnitId;
        this.allowRecommend = allowRecommend;
        this.packageName = packageName;
    }

    /** The context handed to the ad SDK with each load: the app and whether it allows recommendations. */
    public String getAdContext() {
        JSONObject context = new JSONObject();
        try {
            context.put("package", packageName);
            context.put("allowRecommend", allowRecommend);
        } catch (JSONException e) {
            Logger3.error("PictureAdInstance", "getAdContext: " + e.getMessage());
        }
        return context.toString();
    }

    /**
     * Loads an ad for the request outside the picture-ad feature (service.ad's preload, whose
     * scene is given); the ads or the error answer the request.
     */
    public void loadAd(String scene, ActionRequest request) {
        reportScene = scene;
        loading = true;
        AdSlot slot = new AdSlot.Builder().setSlotId(adUnitId).setAdContext(getAdContext())
                .setAdCount(1).setRenderType(1).build();
        PictureAdLoadCallback loadCallback = new PictureAdLoadCallback(this, SystemClock.elapsedRealtime(),
                request, UUID.randomUUID().toString(), adUnitId);
        new PictureTextAdLoad.Builder().setAdSlot(slot).setPictureTextAdLoadListener(loadCallback).build().loadAd();
    }

    /** Reports the error and answers the load request with the code and message. */
    public void notifyError(String code, String msg, ActionRequest request) {
        AdConfig.Settings2.INSTANCE.reportAdError("", code, msg, 0.0F, packageName, versionCode, adUnitId, "PictureAd");
        JSONObject result = new JSONObject();
        try {
            result.put("errCode", code);
            result.put("errMsg", msg);
        } catch (JSONException e) {
            Logger3.error("PictureAdInstance", "notifyError: " + e.getMessage());
        }
        int responseCode;
        try {
            responseCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            responseCode = Response.CODE_GENERIC_ERROR;
        }
        request.callback.callback(new Response(responseCode, result));
    }
}
