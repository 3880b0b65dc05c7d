package com.hihonor.quickengine;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the result of one picture-text ad load. Each ad is registered in the shared manager and
 * given an event listener, the load is reported, and the ad list is sent back through the
 * request's callback.
 */
public final class PictureAdLoadCallback implements PictureTextAdLoadListener {
    public final String slotId;
    public final String sourceId;
    public final float startTime;
    public final PictureAdInstance owner;
    public final ActionRequest callback;

    public PictureAdLoadCallback(PictureAdInstance pictureAdInstance, float f, ActionRequest actionRequest, String str, String str2) {
        this.owner = pictureAdInstance;
        this.startTime = f;
        this.callback = actionRequest;
        this.sourceId = str;
        this.slotId = str2;
    }

    @Override // com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener
    public final void onAdLoaded(List<PictureTextExpressAd> list) {
        Logger2.debug("PictureAdInstance", "AdLoadListener.onAdLoaded: adList " + list);
        // Loading is cleared before any result or error is reported.
        this.owner.loading = false;
        // startTime is in elapsedRealtime milliseconds, so this is the load time in ms. A start of
        // 1000 with now at 1350 gives 350.
        float elapsedRealtime = ((float) SystemClock.elapsedRealtime()) - this.startTime;
        // A null or empty list is treated as a failure and reported with error code "101".
        if (list != null && !list.isEmpty()) {
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            String str = "";
            try {
                if (list.size() > 0) {
                    Iterator<PictureTextExpressAd> it = list.iterator();
                    while (it.hasNext()) {
                        PictureTextExpressAd next = it.next();
                        // Processing stops at the first null ad or the first ad whose render mode
                        // is not 1. Later ads are neither registered nor returned, though
                        // list.size() below still counts them.
                        if (next == null) {
                            break;
                        } else if (next.getRenderMode() != 1) {
                            Logger2.warn("PictureAdInstance", "wrong render type");
                            break;
                        } else {
                            // The first ad's request id is used for the whole batch, for every
                            // listener and for the load report.
                            if (TextUtils.isEmpty(str)) {
                                str = next.getRequestId();
                                Logger2.info("PictureAdInstance", "AdLoadListener.onAdLoaded: pictureTextExpressAd requestId: " + str);
                            }
                            // The three manager maps are keyed by ad id, so a repeated id
                            // overwrites the earlier entry.
                            PictureTextAdManager adManager = PictureTextAdManager.SingletonHolder.INSTANCE;
                            adManager.adTitles.put(next.getAdId(), this.sourceId);
                            adManager.adDescriptions.put(next.getAdId(), this.slotId);
                            String adId = next.getAdId();
                            Logger2.debug("AdManager", "putPictureTextExpressAd adid " + adId);
                            adManager.pictureTextAds.put(adId, next);
                            // Each ad gets its own listener with the source, request id, report
                            // source and scene, slot and the owner's event callback.
                            next.setAdListener(new PictureAdEventListener(this.sourceId, str, next.getAdId(), this.owner.reportSource, this.owner.reportScene, this.slotId, this.owner.clickCallback));
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("slotid", this.slotId);
                            JSONArray jSONArray2 = new JSONArray();
                            for (String str2 : next.getImages()) {
                                jSONArray2.put(str2);
                            }
                            jSONObject2.put("adid", next.getAdId());
                            jSONObject2.put("images", jSONArray2);
                            jSONObject2.put("image_height", next.getImgHeight());
                            jSONObject2.put("image_width", next.getImgWidth());
                            jSONObject2.put("title", next.getTitle());
                            jSONObject2.put("appPackage", next.getAppPackage());
                            jSONObject2.put("appVersion", next.getAppVersion());
                            jSONObject2.put("adType", next.getAdType());
                            jSONObject2.put("requestId", next.getRequestId());
                            jSONObject2.put("landingPageUrl", next.getLandingPageUrl());
                            jSONObject2.put("sequence", next.getSequence());
                            jSONObject2.put("subType", next.getSubType());
                            jSONObject2.put("adFlag", next.getAdFlag());
                            jSONObject2.put("closeFlag", next.getCloseFlag());
                            jSONObject2.put("promotionPurpose", next.getPromotionPurpose());
                            jSONObject2.put("proportion", next.getProportion());
                            jSONObject2.put("permissionUrl", next.getPermissionsUrl());
                            jSONObject2.put("privacyAgreementUrl", next.getPrivacyAgreementUrl());
                            jSONObject2.put("homePage", next.getHomePage());
                            jSONObject2.put("brand", next.getBrand());
                            jSONObject2.put("logo", next.getLogo());
                            jSONObject2.put("developerName", next.getDeveloperName());
                            jSONObject2.put("videoDuration", next.getVideoDuration());
                            jSONObject2.put("video_width", next.getVideoWidth());
                            jSONObject2.put("video_height", next.getVideoHeight());
                            jSONObject2.put("hasVideo", next.hasVideo());
                            jSONObject2.put("coverUrl", next.getCoverUrl());
                            jSONArray.put(jSONObject2);
                        }
                    }
                    // Reported once after the loop, with elapsed milliseconds and the size of the
                    // whole list.
                    AdConfig.Settings2.INSTANCE.reportLoadSuccess(this.sourceId, str, this.owner.placementId, list.size(), jSONArray, elapsedRealtime, this.owner.reportSource, this.owner.reportScene, "PictureAd");
                } else {
                    Logger2.info("PictureAdInstance", "adList empty!");
                }
                // resultCode 0 and the list are sent even when no ad passed the checks.
                jSONObject.put("resultCode", 0);
                jSONObject.put("adInstanceList", jSONArray);
            } catch (JSONException e) {
                Logger2.error("PictureAdInstance", "format adlist error ", e);
            }
            Logger2.info("PictureAdInstance", "onload response=" + jSONObject.toString());
            HelperUtilsKt.deliverResponse(jSONObject, this.callback.callback);
            return;
        }
        Logger2.warn("PictureAdInstance", "AdLoadListener.onAdLoaded: adList is null");
        this.owner.notifyError("101", "AdLoadListener.onAdLoaded: adList is null", this.callback);
    }

    @Override // com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener
    public final void onFailed(String str, String str2) {
        Logger2.warn("PictureAdInstance", "AdLoadListener.onFailed: code=" + str);
        Logger2.debug("PictureAdInstance", "AdLoadListener.onFailed: errorMsg=" + str2);
        // Failures also report elapsed milliseconds before the error reaches the callback.
        float elapsedRealtime = ((float) SystemClock.elapsedRealtime()) - this.startTime;
        AdConfig adConfig = AdConfig.Settings2.INSTANCE;
        String str3 = this.sourceId;
        PictureAdInstance pictureAdInstance = this.owner;
        adConfig.reportLoadFailure(str3, str, str2, elapsedRealtime, pictureAdInstance.reportSource, pictureAdInstance.reportScene, this.slotId, "PictureAd");
        // Loading is cleared before notifyError, so the owner is no longer loading when the error
        // arrives.
        this.owner.loading = false;
        this.owner.notifyError(str, str2, this.callback);
    }
}
