/*
 * Obtains upload information for a single log file and then sends that file to the returned
 * address. The caller first passes the domain bean to getUploadToken, which builds a form body
 * from the file's size and its MD5 and SHA-256 digests, signs it and posts it. The caller then
 * passes the resulting UploadInfo to uploadToFarService, which streams the raw file. Both suspend
 * functions wrap callback-free work launched on an IO scope and resume the caller exactly once, on
 * either success or exception.
 */
package com.hihonor.hm.logger.upload.ocean.helper

import com.google.gson.GsonBuilder
import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.upload.ocean.ConfigManager
import com.hihonor.hm.logger.upload.ocean.bean.DomainResponseBean
import com.hihonor.hm.logger.upload.ocean.bean.FileFragment
import com.hihonor.hm.logger.upload.ocean.bean.ResultBean
import com.hihonor.hm.logger.upload.ocean.bean.TokenResponseBean
import com.hihonor.hm.logger.upload.ocean.bean.UploadInfo
import com.hihonor.hm.logger.upload.ocean.network.NetworkManager
import com.hihonor.hm.logger.upload.ocean.utils.MD5Utils
import com.hihonor.hm.logger.upload.ocean.utils.ParamUtils
import com.hihonor.hm.logger.upload.ocean.utils.ReqURLSignUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Response

object UploadHelper {

    private const val TAG = "UploadHelper"

    /**
     * Returns the parsed token response, or null when the request throws, so callers must treat
     * null as a failed request.
     */
    suspend fun getUploadToken(bean: DomainResponseBean, file: File): TokenResponseBean? =
        suspendCoroutine { continuation ->
            val appId = ConfigManager.getInstance().appId
            val url = getUrl(bean)
            val body = getBody(file)
            val token = bean.accessToken
            // The signature covers the method, full URL and exact body string, so the body must
            // not change after this line; a missing access token is signed as an empty string.
            val auth = ReqURLSignUtil.getReqURLSign("POST", url, body, token ?: "", appId)
            LogPrinter.d(TAG, "getUploadToken body: $body")
            // The request runs on a separate scope; the result resumes the caller.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val service = NetworkManager.getInstance().apiService
                    val response = service.getUploadInfo(
                        appId,
                        "application/x-www-form-urlencoded;charset=UTF-8",
                        auth,
                        body
                    )
                    LogPrinter.d(TAG, "getUploadToken: $response")
                    continuation.resume(response)
                } catch (error: Exception) {
                    LogPrinter.d(TAG, "getUploadToken error: ${error.message}")
                    // Resuming with null on failure keeps the suspended caller from waiting
                    // forever.
                    continuation.resume(null)
                }
            }
        }

    /**
     * Describes the whole file as one fragment; a digest that cannot be computed is sent as an
     * empty string rather than failing.
     */
    private fun createFileHashList(file: File): List<FileFragment> {
        val md5 = MD5Utils.messageDigest(file, "MD5") ?: ""
        val sha256 = MD5Utils.messageDigest(file, "SHA-256") ?: ""
        val fileSize = file.length()
        val list: ArrayList<FileFragment> = ArrayList(1)
        list.add(FileFragment(md5, sha256, fileSize))
        return list
    }

    private fun getUrl(bean: DomainResponseBean): String {
        // The URL is the server domain followed by the getUploadInfo path and the configured appID
        // as a query parameter.
        return bean.serverDomain + "/v2/getUploadInfo?appID=" + ConfigManager.getInstance().appId
    }

    /**
     * Declares the file as one unencrypted patch: patchSize equals fileSize and patchNum is 1, so
     * a 2048-byte file gives fileSize=2048, patchSize=2048 and a one-element fileHashList.
     */
    private fun getBody(file: File): String {
        val fileHashList = createFileHashList(file)
        val body: StringBuilder = ParamUtils.getCommonParam()
            .append("&logType=${ConfigManager.getInstance().logType.value}")
            .append("&fileName=${file.name}")
            .append("&fileSize=${file.length()}")
            .append("&encryptKey=0")
            .append("&patchSize=${file.length()}")
            .append("&patchNum=1")
            .append("&patchVer=0")
            .append("&fileHashList=${GsonBuilder().create().toJson(fileHashList)}")
        return body.toString()
    }

    /**
     * Never returns null: the ResultBean's boolean is true only for a successful HTTP status, and
     * its text carries the body, status or exception message.
     */
    suspend fun uploadToFarService(uploadInfo: UploadInfo, file: File): ResultBean =
        suspendCoroutine { continuation ->
            val resultBean = ResultBean()
            LogPrinter.i(TAG, "upload url: ${uploadInfo.uploadUrl}, headers: ${uploadInfo.headers}")
            val fileBody =
                RequestBody.create("application/octet-stream".toMediaType(), file)
            val headers = uploadInfo.headers
            val map = mutableMapOf<String, String>()
            // Content-Length is dropped so the length comes from the file request body, not from a
            // copied value.
            headers.forEach { (key, value) ->
                // 排除 Content-Length 头部
                if (key != "Content-Length") {
                    map[key] = value
                }
            }
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val service = NetworkManager.getInstance().apiService
                    val response: Response<ResponseBody> =
                        service.uploadToFarService(uploadInfo.uploadUrl, map, fileBody)
                    LogPrinter.d(TAG, "uploadToFarService response: $response")
                    val body = response.body()
                    LogPrinter.d(
                        TAG,
                        "uploadToFarService response body: ${GsonBuilder().create().toJson(body)}"
                    )
                    if (response.isSuccessful) {
                        // 成功响应的处理
                        val responseContent = body?.string()
                        resultBean.setResType(responseContent ?: "empty response")
                        resultBean.setResBoolean(true)
                    } else {
                        // 失败响应的处理
                        resultBean.setResType("error: ${response.code()}")
                        resultBean.setResBoolean(false)
                    }
                    continuation.resume(resultBean)
                } catch (e: Exception) {
                    // 网络请求失败
                    LogPrinter.d(TAG, "uploadToFarService error: ${e.message}")
                    // Any thrown error, including a network failure, still resumes the caller with
                    // a failed result.
                    resultBean.setResType("exception: ${e.message}")
                    resultBean.setResBoolean(false)
                    continuation.resume(resultBean)
                }
            }
        }
}
