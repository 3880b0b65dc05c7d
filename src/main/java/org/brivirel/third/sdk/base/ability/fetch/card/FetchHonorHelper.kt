/*
 * Builds and sends HTTP requests for a FetchRequest whose serialized parameters carry either a url
 * or a grsKey with a path, plus method, header and data, and reports the outcome to its
 * FetchResultListener. getUrlAndFetch uses the url directly or resolves a base address through
 * GrsClient first. fetch then builds either a query-string request or a body request, takes
 * headers from buildHeaders, and enqueues the call on the shared OkHttp client with a
 * FetchCallback. The companion's token and udid are shared by every instance: buildHeaders fills
 * header placeholders from them, and FetchCallback clears the token when a response body carries
 * code "402".
 */
package org.brivirel.third.sdk.base.ability.fetch.card

import okhttp3.Call

import android.content.Context
import android.text.TextUtils
import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.framework.network.grs.GrsClient
import com.hihonor.quickengine.ByteArrayRequestBody
import okhttp3.Callback
import com.hihonor.quickengine.ContextHelper
import com.hihonor.quickengine.FetchRequest
import com.hihonor.quickengine.FetchResultListener
import com.hihonor.quickengine.GrsUrlCallback2
import com.hihonor.quickengine.HostInfo
import okhttp3.Request
import com.hihonor.quickengine.LogUtils
import com.hihonor.quickengine.LogWriter
import com.hihonor.quickengine.Logger3
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.hihonor.quickengine.NamedCounter
import com.hihonor.quickengine.OkHttpClientProvider
import okhttp3.RequestBody
import okhttp3.Headers
import com.hihonor.quickengine.ResourceUris
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import okhttp3.internal.http.HttpMethod
import org.brivirel.honorcard.runtime.HapEngine
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale

class FetchHonorHelper {

    /**
     * Shared state lives here, so a token cleared after one response affects the headers of every
     * later request from any instance.
     */
    companion object {
        @JvmField
        var token: String? = null
        @JvmField
        var udid: String? = null

        /**
         * An empty or missing Content-Type counts as form encoding; any other content type sends
         * params as JSON text, and only for apps whose minPlatformVersion is at least 1010.
         */
        fun buildRequestBody(headers: Headers, params: JSONObject?, packageName: String): RequestBody {
            // With no params, the body is empty and has no media type.
            if (params == null) return RequestBody.create(null, "")
            var value = headers.get("Content-Type")
            if (TextUtils.isEmpty(value))
                value = "application/x-www-form-urlencoded"

            return if ("application/x-www-form-urlencoded".equals(value, ignoreCase = true)) {
                RequestBody.create(
                    "application/x-www-form-urlencoded".toMediaTypeOrNull(), encodeParams(params)
                )
            } else {
                val hapEngineRuntimeInfo = HapEngine.getInstance(packageName)
                    .getApplicationContext().getAppInfo(false)
                if (hapEngineRuntimeInfo == null || hapEngineRuntimeInfo.minPlatformVersion < 1010) {
                    // This exception propagates to fetch, which catches it and reports e.message
                    // through onFail.
                    throw IllegalArgumentException("The value of 'content-type' isn't supported when post json object")
                }
                RequestBody.create((value ?: "").toMediaTypeOrNull(), params.toString())
            }
        }

        /**
         * Values go through optString, so {"a":"x y","b":1} becomes "a=x+y&b=1"; URLEncoder writes
         * a space as '+'. Pairs follow the JSONObject key order.
         */
        fun encodeParams(params: JSONObject?): String {
            var stringBuilder = StringBuilder()
            if (params == null)
                return ""

            for (key in params.keys()) {
                if (stringBuilder.isNotEmpty())
                    stringBuilder.append('&')

                val optString = params.optString(key)
                stringBuilder.append(URLEncoder.encode(key, "utf-8"))
                stringBuilder.append("=")
                stringBuilder.append(URLEncoder.encode(optString, "utf-8"))
            }
            return stringBuilder.toString()
        }

        internal fun buildHeaders(params: JSONObject?, fetchRequest: FetchRequest): Headers {
            val context = ContextHelper.getContext(fetchRequest.context)
            val headersBuilder = Headers.Builder()
            params?.let {
                params.keys().forEach {
                    // getString throws for a JSONObject.NULL value, and add rejects names or
                    // values that OkHttp considers invalid.
                    headersBuilder.add(it, params.getString(it))
                }

            }

            // Fill in the cached token when the caller left it empty or used the placeholder
            val tokenValue = headersBuilder.get("x-token")
            if (tokenValue == null || tokenValue.isEmpty() || tokenValue == "#{TOKEN}") {
                headersBuilder.set("x-token", token ?: "")
            }

            // Same for the device id, which is loaded once from the host's content provider
            val udidValue = headersBuilder.get("x-udid")
            if (udidValue == null || udidValue.isEmpty() || udidValue == "#{UDID}") {
                // The provider is queried only while no non-empty udid is cached, so a failed or
                // empty lookup is retried on the next request.
                if (udid == null || udid?.isEmpty() == true) {
                    try {
                        // Asks the host's root content provider for the "pki-uuid" preference
                        // bundle and reads "bundle_udid_key", defaulting to an empty string.
                        udid = context.contentResolver.call(
                            ResourceUris.buildRootUri(
                                HostInfo.instance.getAuthority()
                            ),
                            "getSharedPreferenceInfo", "pki-uuid", null
                        )
                            ?.getString("bundle_udid_key", "")
                    } catch (e: Exception) {
                        // On failure the header falls back to whatever udid already holds, or to
                        // an empty string.
                        Logger3.warn("FetchHonorHelperLite", "getUdid Exception $e")
                    }
                }
                headersBuilder.set("x-udid", udid ?: "")
            }
            val headers = headersBuilder.build()
            Logger3.info("FetchHonorHelperLite", "headers:" + headers.names())
            Logger3.info("FetchHonorHelperLite", "headers.size:" + headers.size)
            return headers
        }
    }

    internal fun fetch(fetchRequest: FetchRequest, url: String) {
        val serializeParams = fetchRequest.getSerializeParams() ?: return
        val dataObj = serializeParams.optJSONObject("data")
        val headerObj = serializeParams.optJSONObject("header")
        // The method is uppercased so lowercase input such as "post" still matches OkHttp's method
        // checks.
        val method = serializeParams.optString("method", "GET").uppercase(Locale.getDefault())
        var builder: Request.Builder? = null
        Logger3.info("FetchHonorHelperLite", "fetch dataObj:$dataObj")
        val packageName = fetchRequest.pkg

        // OkHttp rejects a body for GET and HEAD, so those methods carry data in the query string
        // instead.
        if (!HttpMethod.permitsRequestBody(method)) {
            val httpRequestBuilder = Request.Builder()
            var requestUrl = dataObj?.let {
                val query = encodeParams(dataObj)
                // Appends to an existing query, so "/p?x=2" with data {"q":"1"} becomes
                // "/p?x=2&q=1".
                if (url.contains("?")) {
                    url + '&' + query
                } else {
                    url + '?' + query
                }
            }
            // requestUrl is null only when there was no data object, in which case the url is used
            // as given.
            if (requestUrl == null) requestUrl = url
            httpRequestBuilder.url(requestUrl ?: "")
            httpRequestBuilder.method(method, null)
            httpRequestBuilder.headers(buildHeaders(headerObj, fetchRequest))
            builder = httpRequestBuilder
        } else {
            // Headers are built before the body because buildRequestBody picks the encoding from
            // their Content-Type.
            val headers = buildHeaders(headerObj, fetchRequest)
            val bodyPackageName = packageName ?: ""
            // Body construction can throw, either from the content-type check or from HapEngine,
            // and the request is abandoned after onFail.
            try {
                val requestBody = buildRequestBody(headers, dataObj, bodyPackageName)
                val httpRequestBuilder = Request.Builder()
                httpRequestBuilder.url(url)
                httpRequestBuilder.method(method, requestBody)
                httpRequestBuilder.headers(headers)
                builder = httpRequestBuilder
            } catch (e: Exception) {
                LogUtils.logException(e, StringBuilder("exception:"), "FetchHonorHelperLite")
                fetchRequest.callBack?.onFail(null, e.message ?: "request failed")
                return
            }
        }
        LogWriter.instance.log(2, "FetchHonorHelperLite", url, null)
        // The request is tagged with a counter that carries the package name and this helper's
        // hash code.
        val namedCounter = NamedCounter(packageName ?: "")
        namedCounter.count = hashCode()
        builder?.tag(NamedCounter::class.java, namedCounter)
        // The call runs asynchronously, and all network results reach the listener through
        // FetchCallback.
        OkHttpClientProvider.instance.client
            .newCall(builder!!.build()).enqueue(FetchCallback(fetchRequest.callBack))
    }

    /**
     * A non-empty url takes precedence; grsKey and path are consulted only when url is empty.
     */
    internal fun getUrlAndFetch(fetchRequest: FetchRequest, context: Context) {
        Logger3.error("FetchHonorHelperLite", "getUrlAndFetch")
        val serializeParams = fetchRequest.getSerializeParams() ?: return
        val url = serializeParams.optString("url")
        val grsKey = serializeParams.optString("grsKey")
        val path = serializeParams.optString("path")
        Logger3.info("FetchHonorHelperLite", "grsKey:$grsKey")
        Logger3.info("FetchHonorHelperLite", "path:$path")
        if (url.isNotEmpty()) {
            fetch(fetchRequest, url)
            return
        }

        // No direct url: resolve the base address through GRS, then fetch
        if (grsKey.isEmpty()) {
            Logger3.error("GRSUtils", "grsKey is empty")
            fetchRequest.callBack?.onFail(null, "grsKey is empty")
        } else {
            val grsBaseInfo = GrsBaseInfo(context)
            grsBaseInfo.setAppName("quickappengine")
            // The service country is set to the issue country reported by the same GrsBaseInfo.
            grsBaseInfo.setSerCountry(grsBaseInfo.getIssueCountry())
            Logger3.info("GRSUtils", "getSerCountry=" + grsBaseInfo.getSerCountry())
            GrsClient(context, grsBaseInfo).ayncGetGrsUrl(
                "com.hihonor.engine.fetchhonor", grsKey,
                GrsUrlCallback2(path, { code: Int -> fetchRequest.callBack?.onFail(null, "getGrsUrl fail:$code") }) {
                    resolvedUrl: String -> fetch(fetchRequest, resolvedUrl)
                }
            )
        }
    }

    /**
     * Adapts OkHttp callbacks to a FetchResultListener that may be null, passing the Call cast to
     * RealCall.
     */
    class FetchCallback(val callback: FetchResultListener?) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            LogUtils.logException(e, StringBuilder("Fail to invoke api, e is "), "FetchHonorHelperLite")
            callback?.onFail((call as RealCall?), e.message ?: "request failed")
        }

        override fun onResponse(call: Call, response: Response) {
            Logger3.info("FetchHonorHelperLite", "onResponse:" + response + ".toString()")
            // When the response has no body, neither onSuccess nor onFail is called.
            response.body?.let { responseBody ->
                runCatching { responseBody.string() }.onFailure {
                    callback?.onFail((call as RealCall?), it.message ?: "request failed")
                }.getOrNull()?.let { string ->
                    try {
                        // The token check runs before the status check, so a "402" body clears the
                        // token on both successful and failed HTTP responses.
                        handleResponseCode(string)
                        if (response.isSuccessful) {
                            callback?.onSuccess((call as RealCall?), string)
                        } else {
                            callback?.onFail((call as RealCall?), "request failed, code is " + response.code)
                        }
                    } catch (throwable: Throwable) {
                        Logger3.error("FetchHonorHelperLite", "clearToken exception: " + throwable.message)
                    }
                }
            }
        }

        // A "402" code in the response body invalidates the cached token
        fun handleResponseCode(body: String) {
            // Bodies that are not JSON objects are ignored here, since the parse exception is
            // caught and only logged.
            try {
                if ("402" == JSONObject(body).optString("code")) {
                    Logger3.warn("FetchHonorHelperLite", "clearToken")
                    // Clearing the token makes buildHeaders send an empty x-token until something
                    // sets token again.
                    token = null
                }
            } catch (throwable: Throwable) {
                Logger3.error("FetchHonorHelperLite", "clearToken exception: " + throwable.message)
            }
        }
    }

}
