package com.hihonor.quickengine

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult
import org.json.JSONObject

/**
 * Hands the outcome of the OAuth app info request on: true when the host granted it.
 */
class OauthAppInfoCallback(private val onResult: (Boolean) -> Unit) : AsyncResult {
    override fun onReceiveResult(success: Boolean, result: JSONObject?) {
        onResult(success)
    }
}
