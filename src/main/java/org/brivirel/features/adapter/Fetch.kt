/*
 * Handles the system.fetch actions: one returns a device token for the calling package, one runs a
 * request that needs a stored header token, and any other action goes to the base fetch
 * implementation. The package-token action reads a local store, or asks a remote client through a
 * Messenger whose handler runs on the main looper. The header-token action keeps its token in a
 * shared static field, loaded once from a content provider or else requested remotely. Results go
 * through the request's callback, never the return value, and interceptUrl answers one fixed URL
 * locally with package info.
 */
package org.brivirel.features.adapter

import android.os.Looper
import android.os.Messenger
import android.text.TextUtils
import com.hihonor.quickengine.ActionRequest
import com.hihonor.quickengine.BundleFactory
import com.hihonor.quickengine.EmptyResponseData
import com.hihonor.quickengine.FeatureSwitch
import com.hihonor.quickengine.FetchHeaderHelper
import com.hihonor.quickengine.FetchRemoteTokenManager
import com.hihonor.quickengine.FetchTokenReplyCallback
import com.hihonor.quickengine.FlagLogger
import com.hihonor.quickengine.IdGenerator
import com.hihonor.quickengine.LogHelper
import com.hihonor.quickengine.LogUtil
import com.hihonor.quickengine.RemoteTokenHolder
import com.hihonor.quickengine.RemoteTokenCallback
import com.hihonor.quickengine.ResourceUriBuilder
import com.hihonor.quickengine.ResponseHelper
import org.brivirel.bridge.Extension
import org.brivirel.bridge.Response
import org.brivirel.bridge.annotation.ActionAnnotation
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation
import org.brivirel.features.adapter.honor.interceptor.InterceptorsManager
import org.brivirel.features.adapter.honor.interceptor.PkgTokenManager
import org.brivirel.features.common.adapter.R
import org.json.JSONException
import org.json.JSONObject

/**
 * Fetch extension
 */
@FeatureExtensionAnnotation(
    name = "system.fetch",
    residentType = FeatureExtensionAnnotation.ResidentType.USEABLE,
    actions = [
        ActionAnnotation(name = "fetch", mode = Extension.Mode.ASYNC, normalize = Extension.Normalize.RAW),
        ActionAnnotation(name = "fetchPkgToken", mode = Extension.Mode.ASYNC, normalize = Extension.Normalize.RAW),
        ActionAnnotation(name = "fetchHonor", mode = Extension.Mode.ASYNC, normalize = Extension.Normalize.RAW)
    ]
)
/**
 * Subclasses the base fetch feature; getName, invokeInner and interceptUrl are final, so
 * subclasses cannot change the action routing or the intercepted URL.
 */
open class Fetch : org.brivirel.features.Fetch() {

    final override fun getName(): String = "system.fetch"

    /**
     * Routes by action string and always returns null; the two special actions are checked first,
     * and all other actions fall through to the base class at the end.
     */
    final override fun invokeInner(request: ActionRequest): Response? {
        if ("fetchPkgToken" == request.action) {
            val requestPackage = getRequestPackage(request)
            LogUtil.debug("Fetch", "Action: fetchPkgToken | HapEngine: package: " + requestPackage)
            // A missing engine makes getRequestPackage yield an empty string, so a missing engine
            // and an empty package both end here with error 202 before any token lookup.
            if (TextUtils.isEmpty(requestPackage)) {
                ResponseHelper.sendError(202, "HapEngine or package is null!!", request.callback)
                return null
            }
            // The remote path is taken when either the feature switch is off or the id generator
            // reports disabled for the app context; only when both are on is the local
            // PkgTokenManager consulted.
            if (!FeatureSwitch.Holder.instance.isFeatureOn()
                || !IdGenerator.isEnabled(request.nativeInterface.activity.applicationContext)
            ) {
                LogUtil.debug("Fetch", "fetchPkgTokenRemote(request)")
                val remoteClient = RemoteTokenHolder.Holder.INSTANCE
                val tokenCallback = RemoteTokenCallback(this, request)
                LogUtil.debug("RtRemotePkgTokenMgr", "getTokenRemote(request, callback)")
                // Replies from the remote client arrive as messages to this handler, which is
                // bound to the main looper and built around a RemoteTokenCallback holding this
                // extension and the request.
                val messenger = Messenger(RemoteTokenHolder.TokenHandler(Looper.getMainLooper(), tokenCallback))
                val hapEngine = request.hapEngine
                if (hapEngine == null) {
                    LogUtil.warn("RtRemotePkgTokenMgr", "getTokenRemote(request, callback) | hapEngine == null!!!")
                } else {
                    val pkg = hapEngine.getPackage()
                    if (TextUtils.isEmpty(pkg)) {
                        LogUtil.warn("RtRemotePkgTokenMgr", "getTokenRemote(request, callback) | pkg is empty!!!")
                    } else {
                        // Message code 101 carries the package under key "package"; when the
                        // engine or package is missing, only a warning is logged and nothing is
                        // sent.
                        remoteClient.sendMessage(101, BundleFactory.create("package", pkg), messenger, null)
                    }
                }
            } else {
                LogUtil.debug("RtPkgTokenMgr", "getToken(request)")
                val hapEngine = request.hapEngine
                val pkgTokenObject: JSONObject? = if (hapEngine == null) {
                    LogUtil.warn("RtPkgTokenMgr", "getToken(request) | hapEngine == null!!!")
                    null
                } else {
                    val pkg = hapEngine.getPackage()
                    if (!TextUtils.isEmpty(pkg)) {
                        PkgTokenManager.getPkgToken(pkg)
                    } else {
                        LogUtil.warn("RtPkgTokenMgr", "getToken(request) | pkg is empty!!!")
                        null
                    }
                }
                // A token counts as valid only if the stored object exists and both deviceToken
                // and pkgVal are non-empty; for example {deviceToken:"", pkgVal:"x"} yields false.
                var isTokenValid = true
                if (pkgTokenObject != null) {
                    val deviceToken = pkgTokenObject.getString("deviceToken")
                    val pkgVal = pkgTokenObject.getString("pkgVal")
                    if (TextUtils.isEmpty(deviceToken) || TextUtils.isEmpty(pkgVal)) {
                        isTokenValid = false
                    }
                } else {
                    isTokenValid = false
                }
                val callbackData = EmptyResponseData()

                FlagLogger.logBool("fetchToken result: ", isTokenValid, "Fetch")

                // Success answers with SUCCESS_CODE (0) and the whole token object serialized as
                // data; failure answers with code 200 and a message naming the package.
                if (isTokenValid) {
                    LogUtil.debug("Fetch", "Local | fetchToken isSucceed = true")
                    callbackData.putInt(Fetch.SUCCESS_CODE, "code")
                    callbackData.putString("data", pkgTokenObject?.toString())
                } else {
                    LogUtil.debug("Fetch", "Local | fetchToken isSucceed = false")
                    callbackData.putInt(200, "code")
                    callbackData.putString("data", "Get device token by [" + getRequestPackage(request) + "] failed!!")
                }
                // 返回DeviceToken数据
                request.callback.callback(Response(callbackData))
            }
            return null
        }

        if ("fetchHonor" == request.action) {
            LogUtil.debug("Fetch", "Action: fetchHonor | HapEngine: package: " + getRequestPackage(request))
            LogUtil.verbose(
                "Fetch", "quick app doHonorFetch url is " + request.getJSONParams()
                    .getString("url")
            )
            // TokenCallback is an inner class of FetchHeaderHelper, so this instance is needed
            // only to construct it on the remote path.
            val fetchHonorHelper = FetchHeaderHelper()
            // FetchHeaderHelper.token is shared by all requests. Once it is set, later fetchHonor
            // calls skip the lookup and fetch directly.
            val savedToken = FetchHeaderHelper.token
            if (savedToken == null || savedToken.isEmpty()) {
                val context = request.nativeInterface.getContext()
                // The provider call asks for the "quickapp_token" entry; a null Bundle or a
                // missing "bundle_token_key" leaves the shared token null, which sends control to
                // the remote request below.
                val tokenBundle =
                    context.contentResolver.call(
                        ResourceUriBuilder.buildAuthorityUri(FeatureSwitch.Holder.instance.authority),
                        "getSharedPreferenceInfo", "quickapp_token", null
                    )
                FetchHeaderHelper.token = tokenBundle?.getString(
                    "bundle_token_key",
                    null
                )
                // Only a mask or null is logged, so the token value itself never reaches the log.
                LogHelper.logWithTag(
                    StringBuilder("saveToken is "), if (FetchHeaderHelper.token != null) "***" else null,
                    "FetchHonorHelper"
                )
                if (FetchHeaderHelper.token != null) {
                    LogUtil.verbose("FetchHonorHelper", "token is present")
                    FetchHeaderHelper.getUrlAndFetch(this, request, context)
                } else {
                    val hapEngine = request.hapEngine
                    val pkg = hapEngine?.getPackage()
                    LogUtil.debug("FetchHonorHelper", "getFetchTokenRemote: " + (pkg ?: ""))
                    // The reply is handled on the main looper by a handler wrapping TokenCallback
                    // in FetchTokenReplyCallback; this method returns before any reply arrives.
                    val remoteClient = FetchRemoteTokenManager.InstanceHolder.INSTANCE
                    val tokenCallback = fetchHonorHelper.TokenCallback(this, request, context)
                    LogUtil.debug("FetchRemoteTokenMgr", "getFetchTokenRemote(request, callback)")
                    val messenger = Messenger(
                        FetchRemoteTokenManager.ReplyHandler(
                            Looper.getMainLooper(),
                            FetchTokenReplyCallback(tokenCallback)
                        )
                    )
                    val remoteHapEngine = request.hapEngine
                    if (remoteHapEngine == null) {
                        LogUtil.warn(
                            "FetchRemoteTokenMgr",
                            "getFetchTokenRemote(request, callback) | hapEngine == null!!!"
                        )
                        // Unlike the package-token branch, a missing engine or empty package here
                        // answers error 202 through the callback.
                        ResponseHelper.sendError(202, "HapEngine or package is null!!", request.callback)
                    } else {
                        val remotePkg = remoteHapEngine.getPackage()
                        if (TextUtils.isEmpty(remotePkg)) {
                            LogUtil.warn(
                                "FetchRemoteTokenMgr",
                                "getFetchTokenRemote(request, callback) | pkg is empty!!!"
                            )
                            ResponseHelper.sendError(202, "HapEngine or package is null!!", request.callback)
                        } else {
                            // Request code 146 carries the package under key "package".
                            remoteClient.sendRequest(146, BundleFactory.create("package", remotePkg), messenger, null)
                        }
                    }
                }
            } else {
                val context = request.nativeInterface.getContext()
                LogUtil.verbose("FetchHonorHelper", "token is present")
                FetchHeaderHelper.getUrlAndFetch(this, request, context)
            }
            return null
        }
        // Other actions, such as "fetch", go to the base implementation; its return value is
        // discarded and null is returned.
        super.invokeInner(request)
        return null
    }

    /**
     * 获取RPK包的基本信息
     *
     * @param url : 请求地址
     * @param request : ActionRequest
     * @return true or false
     */
    final override fun interceptUrl(url: String, request: ActionRequest): Boolean {
        // Only this exact URL string is intercepted; every other URL returns false and is left
        // unhandled here.
        if (url != "https://queryRpkInfo") {
            return false
        }
        val data = EmptyResponseData()
        val applicationContext = request.nativeInterface.activity.applicationContext
        val hapPackage = request.applicationContext.getPackage()
        var infoStr: String? = null
        // Each lookup step tolerates null: no interceptor list, no ABOUT interceptor, or no entry
        // for the package leaves infoStr null.
        val interceptors = InterceptorsManager.InstanceHolder.INSTANCE.interceptors
        val interceptor =
            if (interceptors != null) interceptors[InterceptorsManager.InterceptorType.ABOUT] else null
        val pageInfoMap = if (interceptor != null) interceptor.getInfoMap()[hapPackage] else null
        if (pageInfoMap != null) {
            val jsonObject = JSONObject()
            try {
                // The three localized labels are added first, so a map entry keyed about,
                // developer or version replaces them, because JSONObject.put overwrites existing
                // keys.
                jsonObject.put(
                    "about",
                    applicationContext.getString(R.string.about)
                )
                jsonObject.put(
                    "developer",
                    applicationContext.getString(R.string.developer)
                )
                jsonObject.put(
                    "version",
                    applicationContext.getString(R.string.version)
                )

                val iterator = pageInfoMap.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    jsonObject.put(entry.key as String, entry.value)
                }
            } catch (e: JSONException) {
                LogUtil.error("AboutPageMgr", e.message)
            }
            infoStr = jsonObject.toString()
        }
        // The response always reports SUCCESS_CODE, even when data is null because no info map was
        // found, and returning true marks the URL as handled.
        data.putInt(SUCCESS_CODE, "code")
        data.putString("data", infoStr)
        request.callback.callback(Response(data))
        return true
    }

    companion object {

        @JvmStatic
        fun getRequestPackage(request: ActionRequest?): String? {
            val hapEngine = request?.hapEngine
            return if (hapEngine != null) hapEngine.getPackage() else ""
        }

        /**
         * Success code used by both the token reply and the intercepted info reply.
         */
        const val SUCCESS_CODE = 0
    }
}
