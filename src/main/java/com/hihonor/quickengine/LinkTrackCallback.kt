/*
 * Receives the result of a link-tracking request. Success is only logged. Failure records the
 * original and reissued URLs and sends a statistics event for the component's package.
 */
package com.hihonor.quickengine

import org.brivirel.honorcard.widgets.view.outlink.statistics.LinkTrackUtil

class LinkTrackCallback(
    private val originalUrl: String,
    private val info: LinkComponentInfo
) : LinkTrackRequester.TrackResultCallback {
    override fun onSuccess(url: String) {
        Logger3.info("LinkTrackUtil", "url track success")
    }

    override fun onFailure(url: String) {
        Logger3.error("LinkTrackUtil", "url track failed")
        OaidUserConfirmRemote.recordReissueUrl(originalUrl, url)
        val value = HashMap<String, String>()
        value.put("url_o", originalUrl)
        value.put("url_r", url)
        Logger3.debug("LinkTrackUtil", "net: ${NetworkUtil.isConnected(info.context)}")
        // Connectivity is checked again here, so it can differ from the value just logged.
        value.put(
            "netState",
            if (NetworkUtil.isConnected(info.context)) LinkTrackUtil.NetEnable.Y.value else LinkTrackUtil.NetEnable.N.value
        )
        value.put("timestamp", System.currentTimeMillis().toString())
        // The map sent holds four keys: url_o, url_r, netState and timestamp.
        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportMap(
            info.pkgName,
            "880902010089",
            value
        )
    }
}
