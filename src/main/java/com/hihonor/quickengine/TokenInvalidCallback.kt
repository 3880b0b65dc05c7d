package com.hihonor.quickengine

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult
import org.json.JSONObject

/**
 * Hands the outcome of a new sign-in on: whether the user is signed in, and whether the user
 * cancelled it ("isUserCancel").
 */
class TokenInvalidCallback(private val onLoginResult: (Boolean, Boolean) -> Unit) : AsyncResult {
    override fun onReceiveResult(success: Boolean, result: JSONObject?) {
        onLoginResult(success, result?.optBoolean("isUserCancel", false) ?: false)
    }
}
