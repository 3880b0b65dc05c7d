/*
 * Receives the result of a picture-text ad load and turns it into a JSON response for the caller.
 * On success it registers each usable ad in the PictureTextAdManager singleton, attaches a
 * PictureAdEventListener, serializes the ad's fields and reports the load with its timing. It then
 * sends the response through callback and the owner's loadCallback. A failure, a null list or an
 * empty list goes through owner.notifyError instead. Both outcomes clear owner.loading.
 */
package com.hihonor.quickengine;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

import java.util.Iterator;
import java.util.List;

import org.brivirel.bridge.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PictureAdLoadCallback implements PictureTextAdLoadListener {
    public final String slotId;
    public final String sourceId;
    /**
     * Subtracted from SystemClock.elapsedRealtime, so it must be a value of that clock, in
     * milliseconds.
     */
    public final float startTime;
    public final PictureAdInstance owner;
    public final ActionRequest callback;

    public PictureAdLoadCallback(PictureAdInstance owner, float startTime, ActionRequest callback, String sourceId, String slotId) {
        this.owner = owner;
        this.startTime = startTime;
        this.callback = callback;
        this.sourceId = sourceId;
        this.slotId = slotId;
    }

    @Override // com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener
    public final void onAdLoaded(List<PictureTextExpressAd> list) {
        Logger2.debug("PictureAdInstance", "AdLoadListener.onAdLoaded: adList " + list);
        // Cleared on every path through this method, including the null-list error path.
        this.owner.loading = false;
        // Example: a startTime of 1000 and a clock reading of 1350 give 350 ms.
        float elapsedRealtime = ((float) SystemClock.elapsedRealtime()) - this.startTime;
        // Null and empty lists both take the error path with code 101.
        if (list != null && !list.isEmpty()) {
            JSONObject response = new JSONObject();
            JSONArray adArray = new JSONArray();
            // Stays empty until the first usable ad; that ad's requestId is then used for every
            // listener and for the success report.
            String requestId = "";
            try {
                if (list.size() > 0) {
                    Iterator<PictureTextExpressAd> it = list.iterator();
                    while (it.hasNext()) {
                        PictureTextExpressAd next = it.next();
                        // A null entry, or one whose render mode is not 1, ends the loop, so later
                        // ads are skipped while ads already added stay in adArray.
                        if (next == null) {
                            break;
                        } else if (next.getRenderMode() != 1) {
                            Logger2.warn("PictureAdInstance", "wrong render type");
                            break;
                        } else {
                            if (TextUtils.isEmpty(requestId)) {
                                requestId = next.getRequestId();
                                Logger2.info("PictureAdInstance", "AdLoadListener.onAdLoaded: pictureTextExpressAd requestId: " + requestId);
                            }
                            // Each ad id keys three entries in the singleton: sourceId in
                            // adTitles, slotId in adDescriptions and the ad itself in
                            // pictureTextAds.
                            PictureTextAdManager adManager = PictureTextAdManager.SingletonHolder.INSTANCE;
                            adManager.adTitles.put(next.getAdId(), this.sourceId);
                            adManager.adDescriptions.put(next.getAdId(), this.slotId);
                            String adId = next.getAdId();
                            Logger2.debug("AdManager", "putPictureTextExpressAd adid " + adId);
                            adManager.pictureTextAds.put(adId, next);
                            // The listener gets the first ad's requestId rather than this ad's
                            // own, plus the owner's report fields and click callback.
                            next.setAdListener(new PictureAdEventListener(this.sourceId, requestId, next.getAdId(), this.owner.reportSource, this.owner.reportScene, this.slotId, this.owner.clickCallback));
                            JSONObject adJson = new JSONObject();
                            adJson.put("slotid", this.slotId);
                            JSONArray imageArray = new JSONArray();
                            // getImages must not return null, since the loop would then throw and
                            // only JSONException is caught below.
                            for (String imageUrl : next.getImages()) {
                                imageArray.put(imageUrl);
                            }
                            adJson.put("adid", next.getAdId());
                            adJson.put("images", imageArray);
                            adJson.put("image_height", next.getImgHeight());
                            adJson.put("image_width", next.getImgWidth());
                            adJson.put("title", next.getTitle());
                            adJson.put("appPackage", next.getAppPackage());
                            adJson.put("appVersion", next.getAppVersion());
                            adJson.put("adType", next.getAdType());
                            // This is the ad's own requestId, which can differ from the one given
                            // to the listener above.
                            adJson.put("requestId", next.getRequestId());
                            adJson.put("landingPageUrl", next.getLandingPageUrl());
                            adJson.put("sequence", next.getSequence());
                            adJson.put("subType", next.getSubType());
                            adJson.put("adFlag", next.getAdFlag());
                            adJson.put("closeFlag", next.getCloseFlag());
                            adJson.put("promotionPurpose", next.getPromotionPurpose());
                            adJson.put("proportion", next.getProportion());
                            adJson.put("permissionUrl", next.getPermissionsUrl());
                            adJson.put("privacyAgreementUrl", next.getPrivacyAgreementUrl());
                            adJson.put("homePage", next.getHomePage());
                            adJson.put("brand", next.getBrand());
                            adJson.put("logo", next.getLogo());
                            adJson.put("developerName", next.getDeveloperName());
                            adJson.put("videoDuration", next.getVideoDuration());
                            adJson.put("video_width", next.getVideoWidth());
                            adJson.put("video_height", next.getVideoHeight());
                            adJson.put("hasVideo", next.hasVideo());
                            adJson.put("coverUrl", next.getCoverUrl());
                            adArray.put(adJson);
                        }
                    }
                    // list.size() also counts skipped and null entries, while adArray holds only
                    // the serialized ads; e.g. 3 ads where the second has the wrong render mode
                    // report size 3 with one JSON entry.
                    AdConfig.Settings2.INSTANCE.reportLoadSuccess(this.sourceId, requestId, this.owner.placementId, list.size(), adArray, elapsedRealtime, this.owner.reportSource, this.owner.reportScene, "PictureAd");
                } else {
                    Logger2.info("PictureAdInstance", "adList empty!");
                }
                // If a JSONException is thrown earlier, these keys are never set and the response
                // is sent without them; when every ad is skipped, resultCode is still 0 with an
                // empty list.
                response.put("resultCode", 0);
                response.put("adInstanceList", adArray);
            } catch (JSONException e) {
                Logger2.error("PictureAdInstance", "format adlist error ", e);
            }
            Logger2.info("PictureAdInstance", "onload response=" + response.toString());
            // Sent to callback.callback first, then wrapped in a Response for the owner's
            // loadCallback.
            HelperUtilsKt.deliverResponse(response, this.callback.callback);
            BaseAdInstance.sendResponse(this.owner.loadCallback, new Response(response));
            return;
        }
        Logger2.warn("PictureAdInstance", "AdLoadListener.onAdLoaded: adList is null");
        this.owner.notifyError("101", "AdLoadListener.onAdLoaded: adList is null", this.callback);
    }

    @Override // com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener
    public final void onFailed(String code, String errorMsg) {
        Logger2.warn("PictureAdInstance", "AdLoadListener.onFailed: code=" + code);
        Logger2.debug("PictureAdInstance", "AdLoadListener.onFailed: errorMsg=" + errorMsg);
        // Timing is computed and reported before loading is cleared and the error is passed to the
        // owner with the SDK's own code and message.
        float elapsedRealtime = ((float) SystemClock.elapsedRealtime()) - this.startTime;
        AdConfig adConfig = AdConfig.Settings2.INSTANCE;
        PictureAdInstance pictureAdInstance = this.owner;
        adConfig.reportLoadFailure(this.sourceId, code, errorMsg, elapsedRealtime, pictureAdInstance.reportSource, pictureAdInstance.reportScene, this.slotId, "PictureAd");
        this.owner.loading = false;
        this.owner.notifyError(code, errorMsg, this.callback);
    }
}
