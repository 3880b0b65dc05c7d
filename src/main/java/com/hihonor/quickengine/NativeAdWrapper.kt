package com.hihonor.quickengine

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd

/**
 * Wraps a PictureTextExpressAd together with its request id and ad unit id
 */
class NativeAdWrapper(nativeAd: PictureTextExpressAd) :
    ExpressAdReporter<PictureTextExpressAd>(nativeAd) {
    private val adReqId: String
    private val unitId: String

    init {
        adReqId = PictureTextAdManager.SingletonHolder.INSTANCE.getAdReqIdByAdid(nativeAd.adId)
        unitId = PictureTextAdManager.SingletonHolder.INSTANCE.getAdUnitIdByAdid(nativeAd.adId)
    }

    /**
     * get RequestId
     */
    override val requestId: String
        get() {

            return adReqId
        }

    /**
     * get AdUnitId
     */
    override val adUnitId: String
        get() {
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
