/*
 * Turns a card's request params into one OkHttp call and answers the card asynchronously.
 * handleRequest checks the url and calls doFetch. doFetch and doHonorFetch both end in enqueue,
 * which reads the method, headers, body and response type from the same params. Every request runs
 * on one shared client. The answer, either an error or a JSON object of code, data and headers,
 * reaches the request's callback from OkHttp's thread. A subclass supplies featureName, which
 * getName returns.
 */
package org.brivirel.honorcard.features

import com.hihonor.quickengine.BridgeRequest
import com.hihonor.quickengine.FetchHonorHelper2
import com.hihonor.quickengine.FlagLogger
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.brivirel.honorcard.bridge.FeatureExtension
import org.brivirel.honorcard.bridge.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * HTTP requests of cards: url, method, header, data and responseType ("text" or "json") in; code,
 * data and headers out through the request's callback.
 */
abstract class AbstractRequest : FeatureExtension() {
    abstract val featureName: String

    override fun getName(): String = featureName

    override fun handleAction(request: BridgeRequest): Response? = handleRequest(request)

    /**
     * Fetches the params' url. The answer always goes through the callback, so the return is null.
     */
    open fun handleRequest(mRequest: BridgeRequest): Response? {
        // optString yields "" for a missing key and orEmpty covers absent params, so both end in
        // the same "url is required" error.
        val url = mRequest.getJsonParams()?.optString("url").orEmpty()
        if (url.isEmpty()) {
            FlagLogger.sendError(Response.CODE_ILLEGAL_ARGUMENT, "url is required", mRequest.callback)
            return null
        }
        doFetch(url, mRequest)
        return null
    }

    fun doFetch(url: String, request: BridgeRequest) {
        enqueue(url, request, null)
    }

    /**
     * As doFetch, with the honor gateway's headers (token, device and package) added before the
     * call's own headers.
     */
    fun doHonorFetch(url: String, request: BridgeRequest) {
        enqueue(url, request, FetchHonorHelper2.buildHeaders(request.getSerializeParams(), request))
    }

    private fun enqueue(url: String, request: BridgeRequest, extraHeaders: Headers?) {
        val params = request.getJsonParams()
        // Locale.ROOT keeps upper-casing the same on any device locale, so "post" becomes "POST"
        // for the checks below.
        val method = (params?.optString("method", "GET") ?: "GET").uppercase(Locale.ROOT)
        val builder = try {
            // url() throws IllegalArgumentException for a url without an http or https scheme,
            // such as "example.com/a", and that is answered as an illegal argument.
            Request.Builder().url(url)
        } catch (e: IllegalArgumentException) {
            FlagLogger.sendError(Response.CODE_ILLEGAL_ARGUMENT, "bad url: $url", request.callback)
            return
        }
        if (extraHeaders != null) {
            // Set first because headers() replaces the whole set, while header() below replaces
            // only its own name, so a card header overrides a gateway header of the same name.
            builder.headers(extraHeaders)
        }
        var contentType = FORM
        val header = params?.optJSONObject("header")
        if (header != null) {
            for (key in header.keys()) {
                val value = header.optString(key)
                builder.header(key, value)
                if ("content-type".equals(key, ignoreCase = true)) {
                    contentType = value
                }
            }
        }
        val data = params?.opt("data")
        // OkHttp rejects a body on GET and HEAD and requires one on POST, PUT and PATCH. Data is
        // therefore dropped for GET and HEAD, and an empty body is sent for the others when there
        // is no data. DELETE without data gets no body.
        val body = if (data != null && method != "GET" && method != "HEAD") {
            toBodyString(data).toRequestBody(contentType.toMediaTypeOrNull())
        } else if (method == "POST" || method == "PUT" || method == "PATCH") {
            "".toRequestBody(contentType.toMediaTypeOrNull())
        } else {
            null
        }
        builder.method(method, body)
        val responseType = params?.optString("responseType", "text") ?: "text"
        CLIENT.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                FlagLogger.sendError(Response.CODE_GENERIC_ERROR, e.message, request.callback)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                response.use {
                    try {
                        val text = it.body?.string().orEmpty()
                        val result = JSONObject()
                        result.put("code", it.code)
                        // With "json", a non-empty body must be a JSON object; an array or invalid
                        // text throws JSONException and the card gets "bad json". An empty body
                        // stays "".
                        result.put("data", if ("json" == responseType && text.isNotEmpty()) JSONObject(text) else text)
                        val headers = JSONObject()
                        for (name in it.headers.names()) {
                            // OkHttp's get returns the last value of a repeated header, so the
                            // card sees one value per name.
                            headers.put(name, it.headers[name])
                        }
                        result.put("headers", headers)
                        request.callback.callback(Response(result))
                    } catch (e: JSONException) {
                        FlagLogger.sendError(Response.CODE_GENERIC_ERROR, "bad json: " + e.message, request.callback)
                    } catch (e: IOException) {
                        FlagLogger.sendError(Response.CODE_GENERIC_ERROR, e.message, request.callback)
                    }
                }
            }
        })
    }

    companion object {
        private const val FORM = "application/x-www-form-urlencoded"
        /**
         * Either 30-second timeout ends the call in onFailure.
         */
        private val CLIENT = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        /**
         * A JSON object is sent as form fields, anything else as its text.
         */
        private fun toBodyString(data: Any): String {
            if (data !is JSONObject) {
                return data.toString()
            }
            // Keys and values are URL-encoded in UTF-8 and joined with "&": {"q":"a b","n":1}
            // gives "q=a+b&n=1".
            return data.keys().asSequence().joinToString("&") {
                URLEncoder.encode(it, StandardCharsets.UTF_8) + "=" +
                    URLEncoder.encode(data.optString(it), StandardCharsets.UTF_8)
            }
        }
    }
}
