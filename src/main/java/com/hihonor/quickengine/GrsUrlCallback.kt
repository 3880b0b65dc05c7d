/*
 * Receives the host looked up through GRS and starts the fetch against it, or answers the request
 * callback with an error if the lookup fails.
 */
package com.hihonor.quickengine

import android.text.TextUtils
import com.hihonor.framework.network.grs.IQueryUrlCallBack
import org.brivirel.features.Fetch

class GrsUrlCallback(
    private val path: String,
    private val fetch: Fetch,
    private val fetchCallback: ActionRequest
) : IQueryUrlCallBack {
    override fun onCallBackSuccess(host: String) {
        var url = host
        // With an empty path, the bare host is fetched.
        if (!TextUtils.isEmpty(path)) {
            url = MiscUtils2.concat(host, path)
        }
        Logger3.debug(
            "FetchHonorHelper",
            "getGrsUrl onCallBackSuccess:$url"
        )
        Logger3.debug(
            "FetchHonorHelper",
            "getGrsUrl onCallBackSuccess path:$path"
        )
        // An exception from doFetch is only logged, so fetchCallback gets no answer in that case.
        try {
            fetch.doFetch(url, fetchCallback)
        } catch (e: Exception) {
            Logger3.info("FetchHonorHelper", "fetch.doHonorFetch exception$e")
        }
    }

    /**
     * On failure the code is logged and fetchCallback is answered with a generic error.
     */
    override fun onCallBackFail(code: Int) {
        StringLogUtils.logErrorWithCode("getGrsUrl fail:", code, "FetchHonorHelper")
        ResponseHelper.sendError(200, "getGrsUrl fail:$code", fetchCallback.callback)
    }
}
