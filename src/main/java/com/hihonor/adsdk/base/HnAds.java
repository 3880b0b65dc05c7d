package com.hihonor.adsdk.base;

import com.hihonor.adsdk.common.log.AdLogger;

/**
 * Entry of the ad module.
 * <p>
 * Stand-in for the ad service, which can't be reached here: events for it are only logged.
 */
public final class HnAds {
    private static final HnAds INSTANCE = new HnAds();

    private final AdManager adManager = new AdManager();

    private HnAds() {
    }

    public static HnAds get() {
        return INSTANCE;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    /**
     * Reports app-side events to the ad service.
     */
    public static final class AdManager {
        private static final String TAG = "AdManager";

        /**
         * Tells the ad service that a quick app of [pkg] was added by the user.
         */
        public void quickAppAdd(int type, String pkg, String channelInfo, String extraJson) {
            AdLogger.info(TAG, "quickAppAdd: type " + type + ", pkg " + pkg + " (no ad service)");
        }
    }
}
