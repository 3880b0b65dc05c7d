/*
 * Serves a fetch request for a package by wrapping the four-argument callback in a listener,
 * making sure a token is held in the static FetchHonorHelper.token, and then having the helper
 * fetch. When no token is cached, it first asks the host content provider. If that gives none, it
 * sends a remote request whose reply arrives on the main looper and either stores the token and
 * fetches or reports failure. The token lives in a static field, so a token found once is reused
 * by every later call.
 */
package com.hihonor.quickengine

import android.content.Context
import android.os.Looper
import android.os.Messenger
import android.text.TextUtils
import org.brivirel.third.sdk.base.ability.fetch.card.FetchHonorHelper
import okhttp3.internal.connection.RealCall
import org.json.JSONObject

class HonorGatewayService : Gateway {
    override val name: String
        get() = "HonorGatewayService"

    override fun requestHonor(
        context: Context?,
        pkg: String?,
        requestData: JSONObject?,
        callBack: (Boolean, String?, String?, String) -> Unit
    ) {

        // Every outcome of the fetch reaches callBack through this adapter: success brings the
        // body, and failure brings the message.
        val callbackAdapter = CallbackAdapter(callBack)

        val fetchRequestData = FetchRequest(pkg, context, requestData, callbackAdapter)
        val helper = FetchHonorHelper()

        val appContext = ContextHelper.getContext(context)
        // The token is looked up in order: the static FetchHonorHelper.token, then the host content
        // provider, then a remote request. appContext must be non-null here.
        if (FetchHonorHelper.token.isNullOrEmpty()) {
            val bundle = appContext!!.contentResolver.call(
                ResourceUris.buildRootUri(HostInfoConfig.Holder.instance.getAuthority()),
                "getSharedPreferenceInfo", "quickapp_token", null
            )
            // A null bundle leaves the token null, which sends the flow to the remote request
            // below.
            FetchHonorHelper.token = bundle?.getString("bundle_token_key", null)
            // Only the masked marker "***" or null is logged, never the token itself.
            Logger.appendAndLog(
                StringBuilder("saveToken is "),
                if (FetchHonorHelper.token != null) "***" else null, "FetchHonorHelperLite"
            )

            if (FetchHonorHelper.token != null) {
                LogUtils.debug("FetchHonorHelperLite", "token is present")
                helper.getUrlAndFetch(fetchRequestData, appContext)

            } else {
                //远程服务调用
                Utils.logDebug("getFetchTokenRemote: ", pkg, "FetchHonorHelperLite")
                val remoteManager = FetchRemoteTokenManager.InstanceHolder.INSTANCE
                val packageName = pkg ?: ""
                val task = TokenFetchTask(helper, fetchRequestData, appContext)
                LogUtils.info("Card.FetchRemoteTokenMgr", "getFetchTokenRemote(request, callback)")
                // The reply is handled on the main looper and passed to task through
                // FetchTokenReplyCallback.
                val handler = FetchRemoteTokenManager.ReplyHandler(Looper.getMainLooper(), FetchTokenReplyCallback(task))
                val messenger = Messenger(handler)
                // With an empty package a warning is logged, the request fails and no remote request is sent.
                if (TextUtils.isEmpty(packageName)) {
                    LogUtils.warn("Card.FetchRemoteTokenMgr", "getFetchTokenRemote(request, callback) | pkg is empty!!!")
                    task.onFailed()
                } else {
                    // The messenger travels with the request so the answer can come back to the
                    // handler. The package name goes under the key "package".
                    remoteManager.sendRequest(146, BundleFactory.create("package", packageName), messenger, handler)
                }
            }
        } else {
            LogUtils.debug("FetchHonorHelperLite", "token is present")
            // A token that is already cached skips both lookups.
            helper.getUrlAndFetch(fetchRequestData, appContext)
        }
    }

    /** Hands the fetch result to the gateway's callBack, with the url of the call. */
    private class CallbackAdapter(val callBack: (Boolean, String?, String?, String) -> Unit) : FetchResultListener {
        override fun onSuccess(call: RealCall?, body: String?) {
            // Success passes an empty string as the message. The url is empty when call or its
            // request is null.
            callBack(true, body, "", call?.request()?.url?.toString() ?: "")
        }

        override fun onFail(call: RealCall?, message: String?) {
            // Failure passes null as the body, together with the same url fallback.
            callBack(false, null, message, call?.request()?.url?.toString() ?: "")
        }
    }

    /** Keeps the token that the remote service answered, then fetches; without one the fetch fails. */
    private class TokenFetchTask(
        val helper: FetchHonorHelper,
        val request: FetchRequest,
        val context: Context
    ) : AccessTokenHelper.Callback {
        override fun callback(data: String) {
            // Storing the token before fetching lets later requests skip both lookups.
            FetchHonorHelper.token = data
            helper.getUrlAndFetch(request, context)
        }

        override fun onFailed() {
            LogUtils.info("FetchHonorHelperLite", "getFetchTokenRemote onFailed")
            // The message names the package. If request.callBack is null, nothing is reported.
            request.callBack?.onFail(null, "Get device token by [" + request.pkg + "] failed!!")
        }
    }
}
