/*
 * Holds process-wide ad state keyed by ad id: the loaded picture-text ads, their titles and
 * descriptions, and their root views. A single instance is created on first use through a holder
 * class. Lookups return null for ids that were never stored.
 */
package com.hihonor.quickengine;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

import java.util.HashMap;

public final class PictureTextAdManager {
    /** Set once the activity state listener of the root views is registered. */
    public boolean activityStateListenerRegistered;
    public final HashMap pictureTextAds;
    /** The root view of each shown ad. */
    public final HashMap rootViews;
    public final HashMap adDescriptions;
    public final HashMap adTitles;

    /**
     * Initialization-on-demand holder: the JVM builds the instance once, when this class is first
     * used.
     */
    public static final class SingletonHolder {
        public static final PictureTextAdManager INSTANCE = new PictureTextAdManager();

        private SingletonHolder() {}
    }

    /** The same instance under the name that the ad features and widgets use. */
    public static final class Holder {
        public static final PictureTextAdManager INSTANCE = SingletonHolder.INSTANCE;

        private Holder() {}
    }

    public static PictureTextAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so only the holder can build the instance; each map starts empty and the flag
     * starts false.
     */
    private PictureTextAdManager() {
        pictureTextAds = new HashMap();
        rootViews = new HashMap();
        adDescriptions = new HashMap();
        adTitles = new HashMap();
        activityStateListenerRegistered = false;
    }

    public final String getAdTitle(String adid) {
        return (String) adTitles.get(adid);
    }

    public final String getAdDescription(String adid) {
        return (String) adDescriptions.get(adid);
    }

    public final PictureTextExpressAd getPictureTextExpressAd(String adid) {
        // Logs the id before the lookup and the result after it; the result is null when no ad is
        // stored under that id.
        HelperUtilsKt.logConcat("getPictureTextExpressAd adid ", adid, "AdManager");

        PictureTextExpressAd result = (PictureTextExpressAd) pictureTextAds.get(adid);

        Logger3.debug("AdManager", "getPictureTextExpressAd result " + result);

        return result;
    }

    /**
     * Drops the description and the ad stored for this id; an unknown id leaves both maps
     * unchanged.
     */
    public final void removeAd(String adid) {
        HelperUtilsKt.logConcat("removePictureTextExpressAd adid ", adid, "AdManager");
        adDescriptions.remove(adid);
        PictureTextExpressAd result = (PictureTextExpressAd) pictureTextAds.remove(adid);
    }
}
