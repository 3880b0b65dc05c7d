package com.hihonor.adsdk.base.api.feed;

import java.util.List;

/**
 * The result of a picture-and-text ad request.
 */
public interface PictureTextAdLoadListener {
    void onAdLoaded(List<PictureTextExpressAd> ads);

    void onFailed(String code, String errorMsg);
}
