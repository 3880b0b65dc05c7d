package com.hihonor.quickengine

import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppCacheProxy
import com.tencent.qqmini.sdk.launcher.model.LaunchParam
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.ui.MiniGameSDKLoadingFragment
import org.json.JSONObject

/**
 * App info queried by link with no cached entry: launches the game with the share ticket (the
 * fourth value; callType is the error code and customInfo the error message when there is no
 * info), caches the answer, and closes the loading screen when the launch finished at once.
 */
class LinkLaunchCallback(
    val fragment: MiniGameSDKLoadingFragment,
    val launchParam: LaunchParam?,
    val customInfo: String?,
    val cachePoxy: MiniAppCacheProxy?,
    val link: String?,
    val linkType: Int
) : MiniGameSDKLoadingFragment.AppInfoCallback {

    override fun onAppInfoReady(
        miniAppExtInfo: JSONObject?, stApiAppInfo: ByteArray?, miniAppInfo: MiniAppInfo?,
        appId: String?, callType: Long, customInfo: String?
    ) {
        val isSync = fragment.launchWithShareTicket(
            callType, customInfo, miniAppInfo, appId, launchParam, this.customInfo, false
        )
        val proxy = cachePoxy
        if (miniAppInfo != null && proxy != null && proxy.enableMiniAppCache()) {
            MiniGameSDKLoadingFragment.cacheLinkInfo(fragment, miniAppExtInfo, stApiAppInfo, appId, proxy, link, linkType)
        }
        if (isSync) {
            fragment.finishLoading()
        }
    }
}
