/*
 * Sends bidding win or loss notifications to the ad and reports the same outcome as an analytics
 * event on the operation channel. Subclasses supply the request id and ad unit id, and reportEvent
 * merges them with ad fields and the host package before sending.
 */
package com.hihonor.quickengine

import com.hihonor.adsdk.base.api.BaseExpressAd
import com.hihonor.quickengine.ha.HAChannel

/**
 * 上报类
 * <T:参数类>
 */
abstract class ExpressAdReporter<T : BaseExpressAd>(private val ad: T) {

    /**
     * Empty when the runtime.app system property is unset.
     */
    private val packageName = System.getProperty("runtime.app") ?: ""

    abstract fun getRequestId(): String
    abstract fun getAdUnitId(): String

    /**
     * 发送lossNotification结果上报
     */
    fun reportLoss(price: Long, reason: Int, src: String, winPkg: String) {
        ad.sendLossNotification(price, reason, src, winPkg)

        // biddingType "2" marks a loss; reportWin uses "1".
        reportEvent(mutableMapOf("winPrice" to price.toString(),
        "reason" to reason.toString(),
        "src" to src,
        "winPkg" to winPkg,
        "biddingType" to "2"))
    }

    /**
     * 发送winNotification结果上报
     */
    fun reportWin(price: Long, secondPrice: Long) {
        ad.sendWinNotification(price, secondPrice)
        reportEvent(mutableMapOf("winPrice" to price.toString(),
            "highestLossPrice" to secondPrice.toString(),
            "biddingType" to "1"))
    }

    /**
     * 上报结果参数
     */
    private fun reportEvent(params: MutableMap<String, String>) {
        // These keys overwrite any same-named entries from the caller, and a HashMap copy goes to
        // the reporter.
        params["reqId"] = getRequestId()
        params["adid"] = ad.adId
        params["adUnitId"] = getAdUnitId()
        params["mediaBidMode"] = ad.mediaBidMode.toString()
        params["package"] = packageName
        params["adType"] = ad.adType.toString()
        val statistics = HostRuntimeStatistics.InstanceHolder.INSTANCE
        statistics.reporter.reportEvent(statistics.hostContext, HAChannel.OPERATION.type, "880902010118", HashMap(params), true)
    }
}
