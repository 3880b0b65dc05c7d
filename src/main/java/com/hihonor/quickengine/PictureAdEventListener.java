/*
 * One listener is built for each loaded ad, with the identifiers of that load. It logs impressions
 * and turns a click into a JSON Response {adid, adUnitId} for the app's click callback. It reports
 * a failed impression to AdConfig's error reporter under the request id and slot.
 */
package com.hihonor.quickengine;

import com.hihonor.adsdk.base.callback.AdListener;

import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The events of one loaded picture-text ad: a click is passed to the click callback that the app
 * registered through PictureAd.onClick, with the ad's id and unit; a failed impression is reported.
 */
public final class PictureAdEventListener extends AdListener {
    private static final String TAG = "PictureAdInstance";
    public final String sourceId;
    public final String requestId;
    public final String adId;
    public final String reportSource;
    public final String reportScene;
    public final String slotId;
    public final JsResponseCallback clickCallback;

    public PictureAdEventListener(String sourceId, String requestId, String adId, String reportSource,
            String reportScene, String slotId, JsResponseCallback clickCallback) {
        this.sourceId = sourceId;
        this.requestId = requestId;
        this.adId = adId;
        this.reportSource = reportSource;
        this.reportScene = reportScene;
        this.slotId = slotId;
        this.clickCallback = clickCallback;
    }

    @Override
    public void onAdImpression() {
        Logger3.debug(TAG, "onAdImpression " + adId);
    }

    @Override
    public void onAdClicked() {
        Logger3.debug(TAG, "onAdClicked " + adId);
        // With no click callback registered, the click is only logged.
        if (clickCallback == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("adid", adId);
            data.put("adUnitId", slotId);
        } catch (JSONException e) {
            Logger3.error(TAG, "onAdClicked: " + e.getMessage());
        }
        clickCallback.callback(new Response(data));
    }

    @Override
    public void onAdImpressionFailed(int code, String msg) {
        Logger3.warn(TAG, "onAdImpressionFailed " + adId + " code=" + code);
        // The package and version arguments are left empty and 0, and the SDK's numeric code is
        // sent as text; for example, code 3 is reported as "3".
        AdConfig.Settings2.INSTANCE.reportAdError(requestId, String.valueOf(code), msg, 0.0F, "", 0, slotId, "PictureAd");
    }
}
