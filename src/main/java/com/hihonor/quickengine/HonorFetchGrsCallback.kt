/*
 * Handles the result of a GRS host lookup for a fetch request. On success it appends the path to
 * the host and runs the fetch for the bridge request; on failure it logs the code and sends an
 * error to the bridge request's callback.
 */
package com.hihonor.quickengine

import android.text.TextUtils
import com.hihonor.framework.network.grs.IQueryUrlCallBack
import org.brivirel.honorcard.features.Fetch

/**
 * fetch请求的grs回调
 */
class HonorFetchGrsCallback(
    private val path: String?,
    private val fetch: Fetch,
    private val callback: BridgeRequest
) : IQueryUrlCallBack {
    /**
     * No fetch is made; the bridge request is answered with a generic error.
     */
    override fun onCallBackFail(errCode: Int) {
        LogHelper.logErrorWithCode("getGrsUrl fail:", errCode, TAG)
        FlagLogger.sendError(200, "getGrsUrl fail:$errCode", callback.callback)
    }

    override fun onCallBackSuccess(host: String) {
        var urlTemp = host
        if (!TextUtils.isEmpty(path)) {
            // The path is appended with no separator added, and a null or empty path leaves the
            // host as the whole URL.
            urlTemp += path
        }
        Logger3.d(TAG, "getGrsUrl onCallBackSuccess:${urlTemp}")
        Logger3.d(TAG, "getGrsUrl onCallBackSuccess path:${path}")
        try {
            // An exception from the fetch is only logged, so this path sends the bridge request no
            // error response.
            fetch.doHonorFetch(urlTemp, callback)
        } catch (e: Exception) {
            Logger3.e(TAG, "fetch.doHonorFetch exception$e")
        }
    }

    companion object {
        const val TAG = "FetchHonorHelper"
    }
}
