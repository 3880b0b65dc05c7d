/*
 * Adds read-only access to a picture-and-text ad's content on top of BaseExpressAd: its images,
 * the promoted app's details and links, its video's duration, size and cover, and the AdVideo that
 * plays it.
 */
package com.hihonor.adsdk.base.api.feed;

import com.hihonor.adsdk.base.api.AdVideo;
import com.hihonor.adsdk.base.api.BaseExpressAd;

import java.util.List;

/**
 * A served picture-and-text ad.
 */
public interface PictureTextExpressAd extends BaseExpressAd {
    /** 1 when the ad is drawn by the app from its content. */
    int getRenderMode();

    List<String> getImages();

    String getAppPackage();

    String getAppVersion();

    String getLandingPageUrl();

    int getSequence();

    String getProportion();

    String getPermissionsUrl();

    String getPrivacyAgreementUrl();

    String getIntroUrl();

    String getHomePage();

    String getBrand();

    String getLogo();

    String getDeveloperName();

    long getVideoDuration();

    int getVideoWidth();

    int getVideoHeight();

    boolean hasVideo();

    String getCoverUrl();

    AdVideo getAdVideo();
}
