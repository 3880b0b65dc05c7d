/*
 * Forwards a GRS URL query result to the caller's lambdas. On success, the URL, joined with path
 * when path is non-empty, goes to callback. On failure, the response code is logged and passed to
 * onFail.
 */
package com.hihonor.quickengine

import android.text.TextUtils

import com.hihonor.framework.network.grs.IQueryUrlCallBack

class GrsUrlCallback2(val path: String, val onFail: (Int) -> Unit, val callback: (String) -> Unit) : IQueryUrlCallBack {
    override fun onCallBackFail(responseCode: Int) {
        LogHelper.logErrorWithCode("getGrsUrl fail:", responseCode, "GRSUtils")
        onFail(responseCode)
    }

    override fun onCallBackSuccess(url: String) {
        var grsUrl = url
        // With an empty path, the returned URL is passed on unchanged.
        if (!TextUtils.isEmpty(this.path)) {
            grsUrl = StringHelper.concat(url, this.path)
        }
        Logger3.log("GRSUtils", "getGrsUrl onCallBackSuccess:" + grsUrl)
        Logger3.log("GRSUtils", "getGrsUrl onCallBackSuccess path:" + this.path)
        // Exceptions thrown by callback are logged here, so they never leave onCallBackSuccess.
        try {
            this.callback(grsUrl)
        } catch (e: Exception) {
            Logger3.e("GRSUtils", "fetch.doHonorFetch exception:" + e.toString())
        }
    }
}
