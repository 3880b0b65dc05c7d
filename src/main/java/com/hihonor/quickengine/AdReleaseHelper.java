package com.hihonor.quickengine;

import com.hihonor.adsdk.base.api.BaseExpressAd;

/**
 * Frees what an ad holds once its feature destroys it.
 */
public final class AdReleaseHelper {
    private AdReleaseHelper() {
    }

    public static void release(BaseExpressAd ad) {
        if (ad != null) {
            ad.release();
        }
    }
}
