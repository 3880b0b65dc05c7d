/*
 * Tells the server that a log upload finished. notifyUploadCompletion needs a DomainResponseBean
 * for the server domain and signing key, and a TokenResponseBean for the file flag and time, so
 * both must be obtained first. It builds a form body and a signed auth value, posts them on an IO
 * coroutine, and resumes with the response, or with null if the call throws.
 */
package com.hihonor.hm.logger.upload.ocean.helper

import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.upload.ocean.ConfigManager
import com.hihonor.hm.logger.upload.ocean.bean.CompletionResponseBean
import com.hihonor.hm.logger.upload.ocean.bean.DomainResponseBean
import com.hihonor.hm.logger.upload.ocean.bean.TokenResponseBean
import com.hihonor.hm.logger.upload.ocean.network.NetworkManager
import com.hihonor.hm.logger.upload.ocean.utils.ParamUtils
import com.hihonor.hm.logger.upload.ocean.utils.ReqURLSignUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object NotifyUploadHelper {
    private const val TAG = "NotifyUploadHelper"

    /**
     * Adds the token's fileUniqueFlag and currentTime to the common parameters, giving
     * common&fileUniqueFlag=F&uploadTime=T.
     */
    private fun getBody(tokenResponseBean: TokenResponseBean): String {
        return ParamUtils.getCommonParam()
                .append("&fileUniqueFlag=" + tokenResponseBean.fileUniqueFlag)
                .append("&uploadTime=" + tokenResponseBean.currentTime)
                .toString()
    }

    /**
     * Targets the serverDomain from the domain response rather than the dataEnv url, ending in
     * /v2/notifyUploadSucc?appID=<appId>.
     */
    private fun getUrl(domainResponseBean: DomainResponseBean): String {
        return (domainResponseBean.serverDomain + "/v2/notifyUploadSucc"
                + "?appID=" + ConfigManager.getInstance().appId)
    }

    /**
     * 在独立的协程作用域中通知上传完成，失败时返回 null
     */
    suspend fun notifyUploadCompletion(domainResponseBean: DomainResponseBean, tokenResponseBean: TokenResponseBean):CompletionResponseBean? = suspendCoroutine { continuation ->
        val appId: String = ConfigManager.getInstance().appId
        // A null accessToken becomes an empty key, so signing proceeds without a null check
        // downstream.
        val kgKey: String = domainResponseBean.accessToken?:""
        val url = getUrl(domainResponseBean)
        val body = getBody(tokenResponseBean)
        LogPrinter.d(TAG, "body: $body")
        // Signs with the access token, whereas DomainHelper signs with initKey.
        val auth = ReqURLSignUtil.getReqURLSign("POST", url, body, kgKey, appId)
        LogPrinter.d(TAG, "auth: $auth")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = NetworkManager.getInstance().apiService.notifyUploadSuccess(appId, "application/x-www-form-urlencoded;charset=UTF-8", auth, body)
                LogPrinter.d(TAG, "notifyUploadCompletion: $response")
                continuation.resume(response)
            } catch (err: Exception) {
                LogPrinter.d(TAG, "notifyUploadCompletion error: ${err.message}")
                // Failures are only logged, and the caller sees null.
                continuation.resume(null)
            }
        }
    }
}
