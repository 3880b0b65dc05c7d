/*
 * Fetches the upload server domain from the configured data center. getUploadServerAddress builds
 * the endpoint from ConfigManager's dataEnv url and appId and uses the common parameters as a form
 * body. It signs the method, url and body with initKey through ReqURLSignUtil. It then posts on an
 * IO coroutine and resumes the caller with the response, or with null if the call throws.
 */
package com.hihonor.hm.logger.upload.ocean.helper

import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.upload.ocean.ConfigManager
import com.hihonor.hm.logger.upload.ocean.bean.DomainResponseBean
import com.hihonor.hm.logger.upload.ocean.network.NetworkManager
import com.hihonor.hm.logger.upload.ocean.utils.ParamUtils
import com.hihonor.hm.logger.upload.ocean.utils.ReqURLSignUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 网络请求，获取上传日志的 域名等信息
 *
 */
object DomainHelper {

    private const val TAG = "DomainHelper"

    /**
     * The body is only the common parameters, the same string that is both signed and sent.
     */
    private fun getBody(): String {
        return ParamUtils.getCommonParam().toString()
    }

    /**
     * 在独立的协程作用域中请求服务器域名，失败时返回 null
     */
    @JvmStatic
    suspend fun getUploadServerAddress(): DomainResponseBean? = suspendCoroutine { continuation ->
        val appId: String = ConfigManager.getInstance().appId
        val initKey: String = ConfigManager.getInstance().initKey
        val url = getUrl()
        val body = getBody()
        LogPrinter.d(TAG, "body: $body")
        // The url is used here only to build the signature; the request is sent through apiService
        // with appId, auth and body.
        val auth =
            ReqURLSignUtil.getReqURLSign("POST", url, body, initKey, appId)
        LogPrinter.d(TAG, "auth: $auth")

        // The new scope is not tied to the caller, so cancelling the caller does not stop the
        // request already launched.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = NetworkManager.getInstance().apiService.getServerDomain(
                    appId, "application/x-www-form-urlencoded;charset=UTF-8", auth, body
                )
                LogPrinter.d(
                    TAG,
                    "appId" + appId + " auth:" + auth + " body" + body + " request: getServerDomain: " + response
                )
                continuation.resume(response)
            } catch (err: Exception) {
                LogPrinter.d(TAG, "getServerDomain error: ${err.message}")
                // Any exception becomes a null result, so callers must check for null rather than
                // catch.
                continuation.resume(null)
            }
        }
    }

    private fun getUrl(): String {
        // With appId A, this yields the dataEnv url followed by /v2/getServerDomain?appID=A.
        return ConfigManager.getInstance().dataEnv.url + "/v2/getServerDomain" + "?appID=" + ConfigManager.getInstance().appId
    }
}
