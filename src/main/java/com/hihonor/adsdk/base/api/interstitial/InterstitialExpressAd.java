/*
 * A served ad that is shown by calling show with an activity.
 */
package com.hihonor.adsdk.base.api.interstitial;

import android.app.Activity;

import com.hihonor.adsdk.base.api.BaseExpressAd;

/**
 * A served interstitial ad.
 */
public interface InterstitialExpressAd extends BaseExpressAd {
    void show(Activity activity);
}
