package com.hihonor.quickengine;

import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The script-side picture-text ad made by Ad.createPictureAd: its unit id and the state of its
 * loads. PictureAd loads through it, and its click callback receives the ads' events.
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
