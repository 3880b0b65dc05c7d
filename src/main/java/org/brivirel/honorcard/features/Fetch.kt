/*
 * Handles the system.fetch bridge feature by routing each request on its action name to one of
 * three flows. Plain fetch checks the serialized parameters and then hands the request to the
 * AbstractRequest superclass. fetchPkgToken answers with a per-package token. It reads the token
 * from PkgTokenManager when the host allows a local lookup, and otherwise asks a remote manager
 * whose reply comes back through a Messenger on the main looper. fetchHonor needs an access token
 * held statically in FetchHonorHelper2, which it loads from the host content provider or, failing
 * that, from a remote manager before fetching. handleRequest returns null in every branch, so
 * results go back through the request callback or through the helpers it passes the request to.
 */
package org.brivirel.honorcard.features

import android.os.Looper
import android.os.Messenger
import android.text.TextUtils
import com.hihonor.quickengine.BridgeRequest
import com.hihonor.quickengine.BundleFactory
import com.hihonor.quickengine.CallbackHelper
import com.hihonor.quickengine.CardResultBuilder
import com.hihonor.quickengine.ContextHelper
import com.hihonor.quickengine.FetchHonorHelper2
import com.hihonor.quickengine.FetchRemoteTokenManager
import com.hihonor.quickengine.FetchTokenReplyCallback
import com.hihonor.quickengine.FlagLogger
import com.hihonor.quickengine.HostInfo
import com.hihonor.quickengine.LocalTokenChecker
import com.hihonor.quickengine.LogHelper
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.PkgTokenCallback
import com.hihonor.quickengine.PkgTokenReplyCallback
import com.hihonor.quickengine.RemotePkgTokenManager
import com.hihonor.quickengine.ResourceUris
import org.brivirel.honorcard.bridge.Extension
import org.brivirel.honorcard.bridge.Response
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation
import org.brivirel.honorcard.features.interceptor.PkgTokenManager
import org.brivirel.honorcard.runtime.HapEngine
import org.json.JSONObject

/**
 * Declares all three actions as asynchronous with raw normalization under the feature name
 * system.fetch; handleRequest compares against these same action strings.
 */
@FeatureExtensionAnnotation(
    actions = [ActionAnnotation(
        name = "fetch",
        mode = Extension.Mode.ASYNC,
        normalize = Extension.Normalize.RAW
    ), ActionAnnotation(
        name = "fetchPkgToken",
        mode = Extension.Mode.ASYNC,
        normalize = Extension.Normalize.RAW
    ), ActionAnnotation(
        name = "fetchHonor",
        mode = Extension.Mode.ASYNC,
        normalize = Extension.Normalize.RAW
    )],
    name = "system.fetch",
    residentType = FeatureExtensionAnnotation.ResidentType.USEABLE
)
class Fetch : AbstractRequest() {
    override val featureName: String
        get() = "system.fetch"

    /**
     * Dispatches on mRequest.action; an action other than the three declared ones falls through
     * every branch and returns null without any callback.
     */
    override fun handleRequest(mRequest: BridgeRequest): Response? {

        if ("fetch" == mRequest.action) {
            //获取更多接口参数
            val params = mRequest.getSerializeParams()
            // A missing parameter object and an array-valued files parameter are both rejected
            // with error code 202 before the superclass sees the request.
            if (params == null) {
                FlagLogger.sendError(202, "serialize param is null", mRequest.callback)
                return null
            }
            if (params.isArray("files")) {
                FlagLogger.sendError(202, "unsupported param: files", mRequest.callback)
                return null
            }
            // Only requests that passed both checks above reach the superclass handler.
            super.handleRequest(mRequest)
        } else if ("fetchPkgToken" == mRequest.action) {
            val values =
                getRequestPackage(mRequest)
            Logger3.info("Card.Fetch", "Action: fetchPkgToken | HapEngine: package: $values")
            // getRequestPackage returns an empty string when the engine is missing, so this one
            // check rejects both a null engine and an empty package.
            if (TextUtils.isEmpty(values)) {
                FlagLogger.sendError(202, "HapEngine or package is null!!", mRequest.callback)
                return null
            }
            // The local path needs both host-level support and an available local token checker
            // for the application context; if either is false, the token is requested remotely
            // instead.
            if (HostInfo.HostInfoConfig.hostInfo.supportsLocalToken() && LocalTokenChecker.isAvailable(
                    mRequest.getContext().getApplicationContext())) {
                Logger3.info("Card.Fetch", "fetchPkgTokenLocal(request)")
                // Read the stored token for the requesting package
                Logger3.info("Card.RtPkgTokenMgr", "getToken(request)")
                val engine = mRequest.hapEngine
                val tokenObject: JSONObject?
                if (engine == null) {
                    Logger3.error("Card.RtPkgTokenMgr", "getToken(request) | hapEngine == null!!!")
                    tokenObject = null
                } else {
                    val pkg = engine.getPackage()
                    if (!TextUtils.isEmpty(pkg)) {
                        tokenObject = PkgTokenManager.getToken(pkg)
                    } else {
                        Logger3.error("Card.RtPkgTokenMgr", "getToken(request) | pkg is empty!!!")
                        tokenObject = null
                    }
                }
                var isSucceed = true
                // A token counts as valid only when both deviceToken and pkgVal are non-empty; a
                // null token object also fails.
                if (tokenObject != null) {
                    val deviceToken = tokenObject.getString("deviceToken")
                    val pkgVal = tokenObject.getString("pkgVal")
                    if (TextUtils.isEmpty(deviceToken) || TextUtils.isEmpty(pkgVal)) {
                        isSucceed = false
                    }
                } else {
                    isSucceed = false
                }
                val result = CardResultBuilder()
                if (isSucceed) {
                    Logger3.info("Card.Fetch", "Local | fetchToken isSucceed = true")
                    // Success returns code 0 with the whole token JSON as a string, while failure
                    // returns code 200 with a message naming the package.
                    result.putInt(0, "code")
                    result.putString("data", tokenObject.toString())
                } else {
                    Logger3.info("Card.Fetch", "Local | fetchToken isSucceed = false")
                    result.putInt(200, "code")
                    result.putString("data", "Get device token by [" + getRequestPackage(mRequest) + "] failed!!")
                }
                CallbackHelper.sendResult(result, mRequest.callback)
            } else {
                Logger3.info("Card.Fetch", "fetchPkgTokenRemote(request)")
                val remoteManager = RemotePkgTokenManager.InstanceHolder.INSTANCE
                val tokenCallback = PkgTokenCallback(this, mRequest)
                Logger3.info("Card.RtRemotePkgTokenMgr", "getTokenRemote(request, callback)")
                // The reply handler runs on the main looper. The Messenger that wraps it goes out
                // with the request, so the remote answer is routed through PkgTokenReplyCallback
                // to PkgTokenCallback, which holds this feature and the request.
                val mainLooper = Looper.getMainLooper()
                val replyCallback = PkgTokenReplyCallback(tokenCallback)
                val replyHandler = RemotePkgTokenManager.ReplyHandler(mainLooper, replyCallback)
                val messenger = Messenger(replyHandler)
                val engine = mRequest.hapEngine
                // The empty-package check above already returned for a null engine or an empty
                // package, so these branches are normally not reached; they log but send no
                // callback.
                if (engine == null) {
                    Logger3.error("Card.RtRemotePkgTokenMgr", "getTokenRemote(request, callback) | hapEngine == null!!!")
                } else {
                    val pkg = engine.getPackage()
                    if (TextUtils.isEmpty(pkg)) {
                        Logger3.error("Card.RtRemotePkgTokenMgr", "getTokenRemote(request, callback) | pkg is empty!!!")
                    } else {
                        // The package is sent in a bundle under the key package with request code
                        // 101.
                        remoteManager.sendRequest(101, BundleFactory.create("package", pkg), messenger, replyHandler)
                    }
                }
            }
        } else if ("fetchHonor" == mRequest.action) {
            Logger3.info("Card.Fetch", "Action: fetchHonor | HapEngine: package: ${getRequestPackage(mRequest)}")
            Logger3.debug("Card.Fetch", "doHonorFetch url is " + mRequest.getSerializeParams()
                .getRawString("url"))
            // This helper instance is used only to create the inner FetchCallback on the remote
            // path.
            val fetchCallbackHandler = FetchHonorHelper2()
            val context = ContextHelper.getContext(mRequest.getContext().getApplicationContext())
            // accessToken is a static field on FetchHonorHelper2, so a token loaded by one request
            // is reused by later requests without querying the provider again.
            val accessTokenContent = FetchHonorHelper2.accessToken
            if (!accessTokenContent.isNullOrEmpty()) {
                Logger3.debug("FetchHonorHelper", "token is present")
                FetchHonorHelper2.getUrlAndFetch(this, mRequest, context)
            } else {
                // Read the saved token from the host's content provider
                val bundle = context.contentResolver.call(
                    ResourceUris.buildRootUri(HostInfo.HostInfoConfig.hostInfo.getAuthority()),
                    "getSharedPreferenceInfo", "quickapp_token", null
                )
                // A null bundle from the provider leaves accessToken null, which sends the request
                // down the remote path; unlike the first check, only null counts as missing here.
                FetchHonorHelper2.accessToken = bundle?.getString("bundle_token_key", null)
                // The token value is logged masked as ***, or as null when it is absent.
                LogHelper.appendAndLog(
                    StringBuilder("saveToken is "), if (FetchHonorHelper2.accessToken != null) "***" else null,
                    "FetchHonorHelper"
                )
                if (FetchHonorHelper2.accessToken != null) {
                    Logger3.debug("FetchHonorHelper", "token is present")
                    FetchHonorHelper2.getUrlAndFetch(this, mRequest, context)
                } else {
                    // pkgName is used only for the log line; the engine is read again below to
                    // build the request.
                    var pkgName: String? = null
                    if (mRequest.hapEngine != null) {
                        pkgName = mRequest.hapEngine.getPackage()
                    }
                    Logger3.info("FetchHonorHelper", "getFetchTokenRemote: " + (pkgName ?: ""))
                    val remoteManager = FetchRemoteTokenManager.InstanceHolder.INSTANCE
                    val fetchTokenCallback =
                        fetchCallbackHandler.FetchCallback(this, mRequest, context)
                    Logger3.info("Card.FetchRemoteTokenMgr", "getFetchTokenRemote(request, callback)")
                    val mainLooper = Looper.getMainLooper()
                    val message = FetchTokenReplyCallback(fetchTokenCallback)
                    val fetchTokenCallbackHandler = FetchRemoteTokenManager.ReplyHandler(mainLooper, message)
                    val messenger = Messenger(fetchTokenCallbackHandler)
                    val engine = mRequest.hapEngine
                    // Unlike fetchPkgToken, this action has no earlier package check, so a null
                    // engine or an empty package is reported to the caller here with error 202.
                    if (engine == null) {
                        Logger3.error(
                            "Card.FetchRemoteTokenMgr",
                            "getFetchTokenRemote(request, callback) | hapEngine == null!!!"
                        )
                        FlagLogger.sendError(202, "HapEngine or package is null!!", mRequest.callback)
                    } else {
                        val pkg = engine.getPackage()
                        if (TextUtils.isEmpty(pkg)) {
                            Logger3.error(
                                "Card.FetchRemoteTokenMgr",
                                "getFetchTokenRemote(request, callback) | pkg is empty!!!"
                            )
                            FlagLogger.sendError(202, "HapEngine or package is null!!", mRequest.callback)
                        } else {
                            // Request code 146 carries the package. The reply goes through
                            // FetchTokenReplyCallback to FetchCallback, which holds this feature,
                            // the request and the context for the later fetch.
                            remoteManager.sendRequest(146, BundleFactory.create("package", pkg), messenger, fetchTokenCallbackHandler)
                        }
                    }
                }
            }
        }
        return null
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun getRequestPackage(request: BridgeRequest?): String? {
            var engine: HapEngine? = null
            if (request != null) {
                engine = request.hapEngine
            }
            return if ((engine == null)) "" else engine.getPackage()
        }
    }
}
