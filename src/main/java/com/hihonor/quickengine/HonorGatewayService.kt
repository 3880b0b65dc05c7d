package com.hihonor.quickengine

import android.content.Context
import android.os.Looper
import android.os.Messenger
import android.text.TextUtils
import org.brivirel.third.sdk.base.ability.fetch.card.FetchHonorHelper
import org.json.JSONObject

/**
 * Gets a token for a package, then hands the request to FetchHonorHelper.
 */
class HonorGatewayService : Gateway {
    override val name: String
        get() = "HonorGatewayService"

    override fun fetchToken(
        context: Context?,
        pkg: String?,
        requestData: JSONObject?,
        callBack: (String?, Int, Array<String>, JSONObject) -> Unit
    ) {

        // The same FetchRequest and callback adapter serve all three token paths below.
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
            // A null bundle or a missing key leaves the token null, which leads to the remote
            // path.
            FetchHonorHelper.token = bundle?.getString("bundle_token_key", null)
            Logger.appendAndLog(
                StringBuilder("saveToken is "),
                FetchHonorHelper.token, "FetchHonorHelperLite"
            )

            if (FetchHonorHelper.token != null) {
                LogUtils.debug("FetchHonorHelperLite", "token is " + FetchHonorHelper.token)
                helper.getUrlAndFetch(fetchRequestData, appContext)

            } else {
                //远程服务调用
                Utils.logDebug("getFetchTokenRemote: ", pkg, "FetchHonorHelperLite")
                val remoteManager: org.brivirel.honorcard.card.remote.a = CardRemoteTokens.Holder.instance
                val packageName = pkg ?: ""
                val task = TokenFetchTask(helper, fetchRequestData, appContext)
                LogUtils.info("Card.FetchRemoteTokenMgr", "getFetchTokenRemote(request, callback)")
                // The handler is bound to the main looper, so remote results arrive on the main
                // thread.
                val handler = CardRemoteTokens.TokenResultHandler(Looper.getMainLooper(), RemoteTokenCallback(task))
                val messenger = Messenger(handler)
                // With an empty package only a warning is logged and no remote request is sent.
                if (TextUtils.isEmpty(packageName)) {
                    LogUtils.warn("Card.FetchRemoteTokenMgr", "getFetchTokenRemote(request, callback) | pkg is empty!!!")
                } else {
                    remoteManager.i(146, BundleFactory.create("package", packageName), messenger, handler)
                }
            }
        } else {
            LogUtils.debug("FetchHonorHelperLite", "token is " + FetchHonorHelper.token)
            helper.getUrlAndFetch(fetchRequestData, appContext)
        }
    }
}
