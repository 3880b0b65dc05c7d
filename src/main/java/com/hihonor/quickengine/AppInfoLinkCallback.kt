package com.hihonor.quickengine

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.ui.MiniGameSDKLoadingFragment
import org.json.JSONObject

/**
 * Turns the channel's answer to an app info query by link into the fragment's app info callback;
 * as for a query by id, but the fourth value is the share ticket ("shareTicket") of the link.
 */
class AppInfoLinkCallback(
    val fragment: MiniGameSDKLoadingFragment,
    val callback: MiniGameSDKLoadingFragment.AppInfoCallback
) : AsyncResult {
    override fun onReceiveResult(success: Boolean, result: JSONObject?) {
        val retCode = result?.optLong("retCode", if (success) 0L else -1L) ?: -1L
        val errMsg = result?.optString("errMsg", "")
        if (!success || result == null) {
            callback.onAppInfoReady(null, null, null, null, retCode, errMsg)
            return
        }
        val extInfo = result.optJSONObject("appInfo")
        val appInfoMessage = MiniAppInfo.pbFromJSON(extInfo)
        val miniAppInfo = appInfoMessage?.let { MiniAppInfo.from(it) }
        val shareTicket = result.optString("shareTicket", "")
        callback.onAppInfoReady(extInfo, appInfoMessage?.toByteArray(), miniAppInfo, shareTicket, retCode, errMsg)
    }
}
