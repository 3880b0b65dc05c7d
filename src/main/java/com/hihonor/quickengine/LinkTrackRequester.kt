/*
 * Sends a GET to a tracking URL with the shared OkHttp client and tells an optional callback
 * whether the response succeeded. enqueueRequest runs the call synchronously with execute(), so
 * postRequest moves it to a worker thread when called on the main thread and otherwise runs it on
 * the caller's thread.
 */
package com.hihonor.quickengine

import android.os.Looper
import okhttp3.Request

object LinkTrackRequester {

    fun postRequest(url: String, callback: TrackResultCallback?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Keep the blocking request off the main thread
            AppExecutors.Work.executor.execute {
                enqueueRequest("LinkTrackUtil", url, callback)
            }
        } else {
            enqueueRequest("LinkTrackUtil", url, callback)
        }
    }

    fun enqueueRequest(
        tag: String,
        url: String,
        callback: TrackResultCallback?,
    ) {
        LogHelper.logValue("enqueueRequest, url: ", url, tag)

        try {
            val request = Request.Builder()
            request.method("GET", null)
            request.url(url)
            // execute() blocks until a response arrives, and use closes the response on both
            // branches.
            OkHttpClientProvider.instance.client.newCall(request.build()).execute().use { response ->
                Logger3.info(tag, "enqueueRequest, onResponse: " + response.code)
                // isSuccessful covers codes 200 to 299, so a 404 or a 500 calls onFailure.
                if (response.isSuccessful) {
                    callback?.onSuccess(url)
                } else {
                    callback?.onFailure(url)
                }
            }
        } catch (e: Exception) {
            // An invalid URL rejected by url() or an I/O failure ends here, and the callback gets
            // onFailure just as for an unsuccessful code.
            ExceptionLogger.logException(e, StringBuilder("enqueueRequest, onException: "), tag)
            callback?.onFailure(url)
        }
    }

    interface TrackResultCallback {
        fun onSuccess(url: String)
        fun onFailure(url: String)
    }
}
