package com.hihonor.quickengine

import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppCacheProxy
import com.tencent.qqmini.sdk.launcher.model.LaunchParam
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.ui.MiniGameSDKLoadingFragment
import org.json.JSONObject

/**
 * App info queried by id with no cached entry: launches the game (callType is the error code and
 * customInfo the error message when there is no info), caches the answer, and closes the loading
 * screen when the launch finished at once.
 */
class IdLaunchCallback(
    val fragment: MiniGameSDKLoadingFragment,
    val launchParam: LaunchParam?,
    val customInfo: String?,
    val envVersion: String?,
    val cachePoxy: MiniAppCacheProxy?,
    val appId: String?,
    val entryPath: String?
) : MiniGameSDKLoadingFragment.AppInfoCallback {

    override fun onAppInfoReady(
        miniAppExtInfo: JSONObject?, stApiAppInfo: ByteArray?, miniAppInfo: MiniAppInfo?,
        appId: String?, callType: Long, customInfo: String?
    ) {
        val isSync = fragment.launchWithParam(callType, customInfo, miniAppInfo, launchParam, this.customInfo, false)
        val proxy = cachePoxy
        if (miniAppInfo != null && proxy != null && proxy.enableMiniAppCache()) {
            MiniGameSDKLoadingFragment.cacheIdInfo(fragment, miniAppExtInfo, stApiAppInfo, envVersion, proxy, this.appId, entryPath)
        }
        if (isSync) {
            fragment.finishLoading()
        }
    }
}
