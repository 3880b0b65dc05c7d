package com.hihonor.quickengine

import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppCacheProxy
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.ui.MiniGameSDKLoadingFragment
import org.json.JSONObject

/**
 * Fresh app info for an id whose cached info already launched the game: only the cache is
 * updated.
 */
class IdCacheCallback(
    val fragment: MiniGameSDKLoadingFragment,
    val envVersion: String?,
    val cachePoxy: MiniAppCacheProxy,
    val appId: String?,
    val entryPath: String?
) : MiniGameSDKLoadingFragment.AppInfoCallback {

    override fun onAppInfoReady(
        miniAppExtInfo: JSONObject?, stApiAppInfo: ByteArray?, miniAppInfo: MiniAppInfo?,
        appId: String?, callType: Long, customInfo: String?
    ) {
        if (miniAppInfo != null) {
            MiniGameSDKLoadingFragment.cacheIdInfo(fragment, miniAppExtInfo, stApiAppInfo, envVersion, cachePoxy, this.appId, entryPath)
        }
    }
}
