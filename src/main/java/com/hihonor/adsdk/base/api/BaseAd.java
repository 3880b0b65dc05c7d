package com.hihonor.adsdk.base.api;

/**
 * The content of one served ad.
 */
public interface BaseAd {
    String getAdId();

    String getRequestId();

    int getAdType();

    int getSubType();

    String getTitle();

    int getImgWidth();

    int getImgHeight();

    int getAdFlag();

    int getCloseFlag();

    /** 0 when the ad promotes an app to download. */
    int getPromotionPurpose();
}
