/*
 * Forwards card lifecycle calls to a remote provider over HTTP. onCardCreate, onCardUpdate and
 * onCardEvent each build a POST form from the card bundle and send it synchronously to the card's
 * providerUri through the shared OkHttp client. Each records the raw body, or null on failure, in
 * JsonCardCloudProxyRecord and turns the JSON reply into a result Bundle, with code -4 on any
 * failure. Only onCardCreate reports a pre-render outcome, and the isSendPreRenderMessage flag
 * limits this to one report per proxy instance.
 */
package org.brivirel.honorcard.render.lite

import android.os.Bundle
import com.hihonor.quickengine.BundleFactory
import okhttp3.FormBody
import com.hihonor.quickengine.HostRuntimeStatistics
import okhttp3.Request
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.OkHttpClientProvider
import com.hihonor.quickengine.RenderReporter
import okhttp3.RequestBody
import okhttp3.Response
import com.hihonor.quickengine.Utils
import org.brivirel.honorcard.common.json.CardJsonObject
import org.brivirel.honorcard.model.CardInfo
import org.brivirel.honorcard.render.RootView

class CloudCardProviderProxy(val rootView: RootView, cardInfo: CardInfo) : CardProviderProxy(cardInfo) {
    /**
     * Set on the first pre-render report and never cleared, so each proxy reports at most one
     * outcome.
     */
    private var isSendPreRenderMessage = false
    /**
     * No observer is kept: the runnable is neither stored nor run.
     */
    override fun registerCardUpdateObserver(instanceId: String, run: Runnable) {
        // do nothing
    }

    /**
     * The Bundle parameter shadows the cardInfo property, so the URL comes from this.cardInfo and
     * the Bundle becomes the request params. The method blocks the calling thread until the reply
     * arrives.
     */
    override fun onCardCreate(cardInfo: Bundle): Bundle {
        val startTime = System.currentTimeMillis()
        val request = Request.Builder()
                .url(this.cardInfo.providerUri)
                .method(METHOD_POST, createRequestBody("onCardCreate", cardInfo))
                .build()
        val call = OkHttpClientProvider.instance.client.newCall(request)
        try {
            var response: Response? = null
            // execute() is synchronous, and network errors, including client-side timeouts, throw
            // into the catch block, which reports them as errors rather than as timeouts.
            response = call.execute()
            Logger3.i(TAG, "onCardCreate finished, code:" + response!!.code)
            if (response.isSuccessful) {
                // The raw body is recorded before parsing; if parsing then throws, the catch block
                // resets the record to null.
                val body = if (response.body != null) response.body!!.string() else null
                JsonCardCloudProxyRecord.setResponse(this.cardInfo.providerUri, body)
                // An empty 2xx reply counts as failure: code -4 with "no data", reported as a
                // null-response pre-render.
                if (body == null || body.isEmpty()) {
                    sendPreRenderMessage(LiteCardPreRenderType.HTTP_REQUEST_RESPONSE_NULL_PRERENDER)
                    val result = Bundle()
                    result.putInt("code", -4)
                    result.putString("message", "no data")
                    return result
                }
                Logger3.d(TAG, "onCardCreate response: $body")
                // The reply's code, message and data fields are copied into the result as they
                // are; the reply's own code is passed through unchecked.
                val `object` = CardJsonObject(body)
                val result = Bundle()
                result.putInt("code", `object`.getInt("code"))
                result.putString("message", `object`.getString("message"))
                result.putString("data", `object`.getString("data"))
                // Success is reported whenever the HTTP call and parsing succeed, even if the
                // reply's code signals an error.
                sendPreRenderMessage(LiteCardPreRenderType.HTTP_REQUEST_SUCCESS_PRERENDER)
                return result
            } else {
                JsonCardCloudProxyRecord.setResponse(this.cardInfo.providerUri, null)
                // Example: a 500 reply after 31000 ms exceeds TIMEOUT (30000) and is reported as a
                // timeout; the same reply after 800 ms is reported as failed with the HTTP reason
                // phrase.
                val duration = System.currentTimeMillis() - startTime
                val responseMsg = response.message
                response.close()
                if (duration > TIMEOUT) {
                    sendPreRenderMessage(LiteCardPreRenderType.HTTP_REQUEST_TIMEOUT_PRERENDER)
                } else {
                    sendPreRenderMessage(LiteCardPreRenderType.HTTP_REQUEST_FAILED_PRERENDER, responseMsg)
                }
                val result = Bundle()
                result.putInt("code", -4)
                result.putString("message", responseMsg)
                return result
            }
        } catch (e: Exception) {
            // Any exception from the call or from parsing ends here, and the exception text
            // becomes the report detail.
            Logger3.e(TAG, "onCardCreate error: " + e.message, e)
            JsonCardCloudProxyRecord.setResponse(this.cardInfo.providerUri, null)
            sendPreRenderMessage(LiteCardPreRenderType.HTTP_REQUEST_ERROR_PRERENDER, e.toString())
            // This has the same code -4 shape as the other failure paths, but the exception
            // message may be null.
            return BundleFactory.create<Int>("code", -4).also { it.putString("message", e.message) }
        }
    }

    /**
     * Nothing is sent to the provider, so destruction always succeeds locally with code 0.
     */
    override fun onCardDestroy(instanceId: String): Bundle? {
        val bundle = Bundle()
        bundle.putInt("code", 0)
        return bundle
    }

    /**
     * This follows the same request and result flow as onCardCreate, but it does not use
     * cacheFirst and makes no timing or pre-render report.
     */
    override fun onCardUpdate(cardInfo: Bundle, cacheFirst: Boolean): Bundle? {
        val request = Request.Builder()
                .url(this.cardInfo.providerUri)
                .method(METHOD_POST, createRequestBody("onCardUpdate", cardInfo))
                .build()
        val call = OkHttpClientProvider.instance.client.newCall(request)
        var response: Response? = null
        try {
            response = call.execute()
            Logger3.i(TAG, "onCardUpdate finished, code:" + response!!.code)
            if (response.isSuccessful) {
                val body = if (response.body != null) response.body!!.string() else null
                JsonCardCloudProxyRecord.setResponse(this.cardInfo.providerUri, body)
                if (body == null || body.isEmpty()) {
                    val result = Bundle()
                    result.putInt("code", -4)
                    result.putString("message", "no data")
                    return result
                }
                val `object` = CardJsonObject(body)
                val result = Bundle()
                result.putInt("code", `object`.getInt("code"))
                result.putString("message", `object`.getString("message"))
                result.putString("data", `object`.getString("data"))
                return result
            } else {
                JsonCardCloudProxyRecord.setResponse(this.cardInfo.providerUri, null)
                val responseMsg = response.message
                response.close()
                val result = Bundle()
                result.putInt("code", -4)
                result.putString("message", responseMsg)
                return result
            }
        } catch (e: Exception) {
            Logger3.e(TAG, "onCardUpdate error: " + e.message, e)
            JsonCardCloudProxyRecord.setResponse(this.cardInfo.providerUri, null)
            val result = Bundle()
            result.putInt("code", -4)
            result.putString("message", e.message)
            return result
        }
    }

    /**
     * This works like onCardUpdate, but the result carries only code and message; an empty body
     * gives code -4 with no message.
     */
    override fun onCardEvent(cardInfo: Bundle): Bundle? {
        val request = Request.Builder()
                .url(this.cardInfo.providerUri)
                .method(METHOD_POST, createRequestBody("onCardEvent", cardInfo))
                .build()
        val call = OkHttpClientProvider.instance.client.newCall(request)
        var response: Response? = null
        try {
            response = call.execute()
            Logger3.i(TAG, "onCardEvent finished, code:" + response!!.code)
            if (response.isSuccessful) {
                val body = if (response.body != null) response.body!!.string() else null
                JsonCardCloudProxyRecord.setResponse(this.cardInfo.providerUri, body)
                if (body == null || body.isEmpty()) {
                    val result = Bundle()
                    result.putInt("code", -4)
                    return result
                }
                val `object` = CardJsonObject(body)
                val result = Bundle()
                result.putInt("code", `object`.getInt("code"))
                result.putString("message", `object`.getString("message"))
                return result
            } else {
                JsonCardCloudProxyRecord.setResponse(this.cardInfo.providerUri, null)
                val result = Bundle()
                result.putInt("code", -4)
                result.putString("message", response.message)
                response.close()
                return result
            }
        } catch (e: Exception) {
            Logger3.e(TAG, "onCardEvent error: " + e.message, e)
            JsonCardCloudProxyRecord.setResponse(this.cardInfo.providerUri, null)
            val result = Bundle()
            result.putInt("code", -4)
            result.putString("message", e.message)
            return result
        }
    }

    /**
     * Builds the form used by all three requests. Field "method" names the lifecycle call, and
     * field "params" holds each bundle entry, put into a CardJsonObject and serialized to a
     * string.
     */
    private fun createRequestBody(method: String, cardInfo: Bundle): RequestBody {
        val builder = FormBody.Builder()
        builder.add("method", method)
        val data = CardJsonObject()
        for (key in cardInfo.keySet()) {
            data.put(cardInfo[key], key)
        }
        val dataStr = data.toString()
        builder.add("params", dataStr)
        return builder.build()
    }

    private fun sendPreRenderMessage(preRenderType: LiteCardPreRenderType, errorMsg: String = "") {
        // Only cards whose manifest allows pre-render report. Once the flag is set, later results
        // from any method are not reported.
        if (!rootView.appInfo.honorPreRender || isSendPreRenderMessage) {
            return
        }
        // The flag is set before any reporting, even for types the when block does not handle, so
        // such a call still uses up the single report.
        isSendPreRenderMessage = true
        val msg = preRenderType.msg
        // The detail falls back to the type's own text: a failed call with message "Not Found"
        // reports "Not Found", while a null-response call reports msg in both places.
        val reportInfo: String = errorMsg.ifEmpty {
            msg
        }
        val pkgName = rootView.appInfo?.packageName ?: ""
        // Each failure type sends a failed render state and a request-error statistic with the
        // same arguments; success sends only the render state.
        when (preRenderType) {
            LiteCardPreRenderType.HTTP_REQUEST_FAILED_PRERENDER -> {
                RenderReporter.INSTANCE.reportRenderState(rootView.hybridManager, false, msg)
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRequestError(pkgName, cardInfo.providerUri, reportInfo, msg)
            }

            LiteCardPreRenderType.HTTP_REQUEST_TIMEOUT_PRERENDER -> {
                RenderReporter.INSTANCE.reportRenderState(rootView.hybridManager, false, msg)
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRequestError(pkgName, cardInfo.providerUri, reportInfo, msg)
            }

            LiteCardPreRenderType.HTTP_REQUEST_RESPONSE_NULL_PRERENDER -> {
                RenderReporter.INSTANCE.reportRenderState(rootView.hybridManager, false, msg)
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRequestError(pkgName, cardInfo.providerUri, reportInfo, msg)
            }

            LiteCardPreRenderType.HTTP_REQUEST_SUCCESS_PRERENDER -> {
                RenderReporter.INSTANCE.reportRenderState(rootView.hybridManager, true, msg)
            }

            LiteCardPreRenderType.HTTP_REQUEST_ERROR_PRERENDER -> {
                RenderReporter.INSTANCE.reportRenderState(rootView.hybridManager, false, msg)
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRequestError(pkgName, cardInfo.providerUri, reportInfo, msg)
            }

            else -> {
                // The compile and fetch types are never passed by this class and only log a
                // warning here.
                Logger3.w(TAG, "sendPreRenderMessage: unknown preRenderType:$preRenderType")
            }
        }
        Utils.logDebug("sendPreRenderMessage:", msg, TAG)
    }

    companion object {
        const val TAG = "CloudCardProviderProxy"
        const val METHOD_POST = "POST"
        /**
         * Milliseconds, compared with the elapsed wall-clock time of a non-successful request.
         */
        const val TIMEOUT = 30_000
    }
}
