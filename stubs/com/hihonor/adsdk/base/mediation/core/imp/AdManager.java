// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.mediation.core.imp;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.IAdLoad;
import com.hihonor.adsdk.common.log.AdLogger;

/**
 * Loads ads through the ad service. The service can't be reached here, so every request is
 * answered, on the main thread, with the failure "no ad" ({@link #ERROR_NO_AD}).
 */
public final class AdManager<L> implements IAdLoad<L> {
    public static final String ERROR_NO_AD = "-1";

    private static final String TAG = "AdManager";

    private final AdRequestFactory requestFactory;
    private final AdCallbackFactory<L> callbackFactory;
    private AdSlot adSlot;
    private L listener;

    public AdManager(AdRequestFactory requestFactory, AdCallbackFactory<L> callbackFactory) {
        this.requestFactory = requestFactory;
        this.callbackFactory = callbackFactory;
    }

    @Override
    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public void setAdLoadListener(L listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdLogger.info(TAG, "loadAd: no ad service, " + requestFactory.describe(adSlot));
        final L target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callbackFactory.onFailed(target, ERROR_NO_AD, "no ad available"));
    }
}
