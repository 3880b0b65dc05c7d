package com.hihonor.adsdk.base.api.banner;

import android.view.View;

import com.hihonor.adsdk.base.api.BaseExpressAd;

/**
 * A served banner ad, drawn by the SDK.
 */
public interface BannerExpressAd extends BaseExpressAd {
    View getExpressAdView();
}
