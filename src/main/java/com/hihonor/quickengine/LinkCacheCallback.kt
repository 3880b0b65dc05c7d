package com.hihonor.quickengine

import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppCacheProxy
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.ui.MiniGameSDKLoadingFragment
import org.json.JSONObject

/**
 * Fresh app info for a link whose cached info already launched the game: only the cache is
 * updated. For link queries the fourth value is the share ticket.
 */
class LinkCacheCallback(
    val fragment: MiniGameSDKLoadingFragment,
    val cachePoxy: MiniAppCacheProxy,
    val link: String?,
    val linkType: Int
) : MiniGameSDKLoadingFragment.AppInfoCallback {

    override fun onAppInfoReady(
        miniAppExtInfo: JSONObject?, stApiAppInfo: ByteArray?, miniAppInfo: MiniAppInfo?,
        appId: String?, callType: Long, customInfo: String?
    ) {
        if (miniAppInfo != null) {
            MiniGameSDKLoadingFragment.cacheLinkInfo(fragment, miniAppExtInfo, stApiAppInfo, appId, cachePoxy, link, linkType)
        }
    }
}
