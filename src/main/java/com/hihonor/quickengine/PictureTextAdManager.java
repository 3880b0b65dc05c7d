package com.hihonor.quickengine;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

import java.util.HashMap;

/**
 * Process-wide store of picture-text ads and their title, description and extra data, each map
 * keyed by ad id.
 */
public final class PictureTextAdManager {
    public boolean initialized;
    public final HashMap pictureTextAds;
    public final HashMap adExtras;
    public final HashMap adDescriptions;
    public final HashMap adTitles;

    /**
     * Holder idiom: the instance is built when this class is first loaded, and class
     * initialization makes that happen once.
     */
    public static final class SingletonHolder {
        public static final PictureTextAdManager INSTANCE = new PictureTextAdManager();

        private SingletonHolder() {}
    }

    private PictureTextAdManager() {
        pictureTextAds = new HashMap();
        adExtras = new HashMap();
        adDescriptions = new HashMap();
        adTitles = new HashMap();
        initialized = false;
    }

    public final String getAdTitle(String adid) {
        return (String) adTitles.get(adid);
    }

    public final String getAdDescription(String adid) {
        return (String) adDescriptions.get(adid);
    }

    public final PictureTextExpressAd getPictureTextExpressAd(String adid) {
        ConcatLog.logConcat("getPictureTextExpressAd adid ", adid, "AdManager");

        PictureTextExpressAd result = (PictureTextExpressAd) pictureTextAds.get(adid);

        Logger3.debug("AdManager", "getPictureTextExpressAd result " + result);

        return result;
    }

    /**
     * Removes only the description and ad entries for this id.
     */
    public final void removePictureTextExpressAd(String adid) {
        ConcatLog.logConcat("removePictureTextExpressAd adid ", adid, "AdManager");
        adDescriptions.remove(adid);
        PictureTextExpressAd result = (PictureTextExpressAd) pictureTextAds.remove(adid);
    }
}
