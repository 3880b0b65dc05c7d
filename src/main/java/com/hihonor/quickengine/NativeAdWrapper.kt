/*
 * Adapts a picture-text express ad for the ExpressAdReporter base. It looks up the values it
 * reports as request id and ad unit id once, from the PictureTextAdManager singleton. The request
 * id comes from getAdTitle and the unit id from getAdDescription. Instances come from
 * Factory.create, which logs and returns null when the manager has no ad for the id.
 */
package com.hihonor.quickengine

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd

/**
 * Wraps a PictureTextExpressAd together with its request id and ad unit id
 */
internal class NativeAdWrapper(nativeAd: PictureTextExpressAd) :
    ExpressAdReporter<PictureTextExpressAd>(nativeAd) {
    private val adReqId: String
    private val unitId: String

    /**
     * Both values are fixed here, so later changes in the manager are not seen by this wrapper.
     */
    init {
        adReqId = PictureTextAdManager.SingletonHolder.INSTANCE.getAdTitle(nativeAd.adId)
        unitId = PictureTextAdManager.SingletonHolder.INSTANCE.getAdDescription(nativeAd.adId)
    }

    /**
     * get RequestId
     */
    override fun getRequestId(): String {

            return adReqId
        }

    /**
     * get AdUnitId
     */
    override fun getAdUnitId(): String {
            return unitId
        }

    /**
     * NativeAdWrapper Factory
     */
    companion object Factory {
        /**
         * create NativeAdWrapper
         */
        fun create(adId: String): NativeAdWrapper? {
            val nativeAd = PictureTextAdManager.SingletonHolder.INSTANCE.getPictureTextExpressAd(adId)
            if (nativeAd == null) {
                Utils.logWithTag("", adId, "NativeAdWrapper")
                return null
            }
            return NativeAdWrapper(nativeAd)
        }
    }
}
