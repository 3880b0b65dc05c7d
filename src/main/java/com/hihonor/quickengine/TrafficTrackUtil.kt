/*
 * Sends a tracking GET request for a URL and ignores the outcome. The __TIME__ placeholder is
 * replaced by the current epoch milliseconds, and the request is enqueued on the shared
 * HttpClientHolder client. Both callbacks only log.
 */
package com.hihonor.quickengine

import okhttp3.Request

import okhttp3.Call

import android.text.TextUtils
import java.io.IOException
import okhttp3.Response

object TrafficTrackUtil {
    @JvmStatic
    fun track(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        Logger3.debug("TrafficDlgTrackUtil", "track url: $url")
        // Every occurrence of __TIME__ gets the same timestamp.
        val urlWithActualTime = url!!.replace("__TIME__", System.currentTimeMillis().toString())
        var requestBuilder: Request.Builder? = null
        // Request.Builder.url throws IllegalArgumentException for a malformed URL; the catch logs
        // it and leaves requestBuilder null, which ends the call below.
        try {
            val builder = Request.Builder()
            builder.method("GET", null)
            builder.url(urlWithActualTime)
            requestBuilder = builder
        } catch (e: Exception) {
            MiscUtils.logException(e, StringBuilder("track, StackOverflowError, err: "), "TrafficDlgTrackUtil")
        }
        if (requestBuilder == null) {
            Logger3.error("TrafficDlgTrackUtil", "GET: null of requestBuilder")
            return
        }
        HttpClientHolder.Holder.INSTANCE.getClient().newCall(requestBuilder.build()).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger3.error("TrafficDlgTrackUtil", "onFailure")
            }

            override fun onResponse(call: Call, response: Response) {
                Logger3.debug("TrafficDlgTrackUtil", "onResponse: $response")
                // Closing the response releases its connection; the body is never read.
                response.close()
            }
        })
    }
}
