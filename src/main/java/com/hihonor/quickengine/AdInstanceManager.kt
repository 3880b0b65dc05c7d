package com.hihonor.quickengine

/**
 * Finds the loaded express ad behind an ad id, for the bidding win and loss notifications of
 * service.ad. The loaded picture-text ads are held by PictureTextAdManager.
 */
class AdInstanceManager {
    companion object {
        /** The reporter of the loaded ad with this id; null when no such ad is held. */
        fun findByAdId(adId: String): ExpressAdReporter<*>? {
            return NativeAdWrapper.create(adId)
        }
    }
}
