/*
 * Shows a loading screen while a mini game's app info is resolved, checks its base library, then
 * hands the game to MiniSDK.startMiniApp and closes the host activity. onCreateView asks a content
 * provider whether OAuth mode is on and sets oauthLoginManager, which onViewCreated then reads. In
 * OAuth mode the flow fetches OAuth app info, then checks login; otherwise it goes straight to
 * launchFromBundle. launchFromBundle finds app info by appid or by link, first from the cache
 * proxy and then through ChannelProxy, and the launchWith* methods fill in the launch parameters
 * before startApp checks the base library. Launch errors are reported through mResultReceiver.
 */
package com.tencent.qqmini.sdk.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.hihonor.quickengine.AppInfoLinkCallback
import com.hihonor.quickengine.BaseLibUpdater
import com.hihonor.quickengine.IdAppInfoCallback
import com.hihonor.quickengine.IdCacheCallback
import com.hihonor.quickengine.IdLaunchCallback
import com.hihonor.quickengine.LinkCacheCallback
import com.hihonor.quickengine.LinkLaunchCallback
import com.hihonor.quickengine.LoadingViewController
import com.hihonor.quickengine.MiniReporter
import com.hihonor.quickengine.OauthAppInfoCallback
import com.hihonor.quickengine.PreloadUiShowTask
import com.hihonor.quickengine.StApiAppInfo
import com.hihonor.quickengine.StringLogUtils
import com.hihonor.quickengine.TokenInvalidCallback
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.qqmini.sdk.MiniSDK
import com.tencent.qqmini.sdk.R
import com.tencent.qqmini.sdk.annotation.MiniKeep
import com.tencent.qqmini.sdk.core.MiniAppEnv
import com.tencent.qqmini.sdk.core.manager.ActivityResultManager
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory
import com.tencent.qqmini.sdk.launcher.MiniSDKLauncherError
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppCacheProxy
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog
import com.tencent.qqmini.sdk.launcher.model.LaunchParam
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.launcher.ui.MiniBaseFragment
import com.tencent.qqmini.sdk.manager.LoginManager
import com.tencent.qqmini.sdk.utils.DebugUtil
import com.tencent.qqmini.sdk.utils.MiniGameStartupNotify
import com.tencent.qqmini.sdk.widget.MiniToast
import org.json.JSONObject
import minigame.engine.protocol.micro.InvalidProtocolBufferMicroException
import minigame.engine.launcher.error.BaseLibRetCode
import minigame.engine.launcher.error.MiniGameErrorCode

@NBSInstrumented
@MiniKeep
class MiniGameSDKLoadingFragment : MiniBaseFragment() {

    /**
     * Callback contract for an app-info lookup; it carries the same two forms, a JSONObject and
     * serialized StApiAppInfo bytes, that cacheIdInfo and cacheLinkInfo accept.
     */
    interface AppInfoCallback {
        /**
         * appinfo获取回调
         */
        fun onAppInfoReady(miniAppExtInfo: JSONObject?, stApiAppInfo: ByteArray?, miniAppInfo: MiniAppInfo?, appId: String?, callType: Long, customInfo: String?)
    }

    /**
     * Read from the "mini_receiver" argument in onViewCreated and null if absent; passed to
     * MiniSDK.startMiniApp and to every MiniSDKLauncherError.notifyErrorResult call here.
     */
    private var mResultReceiver: ResultReceiver? = null                     // 通知启动结果回调

    internal var mLoadingView: LinearLayout? = null
    /**
     * Non-null only when the content provider queried in onCreateView reports OAuth use; its
     * presence switches onViewCreated and checkLoginAndLaunch onto the OAuth and login path and
     * sets KEY_IS_USE_OAUTH in startMiniGame.
     */
    internal var oauthLoginManager: LoadingViewController? = null            // 快应用：登录管理器
    /**
     * Inflated once and kept, so a later onCreateView returns the same view instead of inflating
     * again.
     */
    internal var mRootView: View? = null

    /**
     * Finishes the host activity unless it is already finishing, then always sends the
     * preloading-UI-hide notification, even when the fragment has no activity.
     */
    fun finishLoading() {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }

        MiniGameStartupNotify.onPreloadingUIHide(getAppId(), getCustomInfo())
    }

    /**
     * Without arguments there is nothing to launch, so the fragment reports nothing and just
     * closes; the preload UI task is posted only when an activity exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        QMLog.i(TAG, "LoadingFragment doTask")
        val arguments = arguments
        if (arguments == null) {
            QMLog.e(TAG, "onViewCreated getArguments bundle is null")
            finishLoading()
            return
        }

        val activity = activity
        if (activity != null && !activity.isFinishing) {
            activity.runOnUiThread(PreloadUiShowTask(this))
        }
        // The class loader is set before reading parcelables so that the bundle can unmarshal the
        // SDK's own Parcelable types, such as LaunchParam later in launchFromBundle.
        arguments.classLoader = javaClass.classLoader

        // 获取启动结果回调的ResultReceiver
        mResultReceiver = arguments.getParcelable("mini_receiver")

        // oauthLoginManager was set by onCreateView, which runs before this method, so the branch
        // reflects the content provider's answer.
        if (oauthLoginManager == null) {
            checkLoginAndLaunch(arguments)
        } else {
            val context = view.context

            // Called with the OAuth app-info result: false reports ERR_OAUTH_RSP_RESULT_ERROR with
            // a copy of the arguments and closes the screen, while true continues to the login
            // check.
            val onLaunch = fun(result: Boolean) {
                if (!result) {
                    val launchArguments = Bundle()
                    launchArguments.putAll(arguments)
                    MiniSDKLauncherError.notifyErrorResult(mResultReceiver, MiniGameErrorCode.ERR_OAUTH_RSP_RESULT_ERROR.error.code,
                            MiniGameErrorCode.ERR_OAUTH_RSP_RESULT_ERROR.error.message, launchArguments)
                    MiniGameStartupNotify.onReceiveOauthInfoError(getAppId(), getCustomInfo())
                    finishLoading()
                } else {
                    checkLoginAndLaunch(arguments)
                }
            }

            // The launch waits on this asynchronous OAuth request; if the common manager is null,
            // no callback is registered here.
            val commonManager = AppLoaderFactory.g().miniGameCommonManager
            commonManager?.getOauthAppInfo(context, OauthAppInfoCallback(onLaunch))
        }
    }

    /**
     * 根据参数中的appid或link获取AppInfo并启动小游戏
     */
    fun launchFromBundle(creationExtra: Bundle) {
        // Reads every launch key up front; an appid takes priority over a link, and with neither,
        // ERR_QUERY_INFO_PARAMS_INVALID is reported.
        val appId = creationExtra.getString("key_appid")
        val launchParam = creationExtra.getParcelable<LaunchParam>("mini_launch_param")
        var envVersion = creationExtra.getString("mini_envVersion")
        val link = creationExtra.getString("mini_link")
        val linkType = creationExtra.getInt("mini_link_type")
        var entryPath = creationExtra.getString("mini_entryPath")
        val customInfo = creationExtra.getString("mini_customInfo")
        // Null entryPath and envVersion become empty strings, so the cache key and the
        // ChannelProxy query always get non-null values.
        if (!TextUtils.isEmpty(appId)) {
            if (entryPath == null) {
                entryPath = ""
            }
            if (envVersion == null) {
                envVersion = ""
            }
            val cachePoxy = ProxyManager.get(MiniAppCacheProxy::class.java)
            // The id cache is read only for an empty or "release" envVersion, the same condition
            // under which cacheIdInfo writes it, so debug or trial versions always go to the
            // network.
            if (cachePoxy != null && cachePoxy.enableMiniAppCache() && (TextUtils.isEmpty(envVersion) || "release".equals(envVersion))) {
                val cacheIdInfo = cachePoxy.getIdInfo(appId, entryPath)
                if (cacheIdInfo != null) {
                    // Cached bytes are parsed into a fresh StApiAppInfo; a parse error is logged
                    // and the launch goes on with whatever the object holds.
                    val StApiAppInfo = StApiAppInfo()
                    try {
                        StApiAppInfo.mergeFrom(cacheIdInfo)
                    } catch (e: InvalidProtocolBufferMicroException) {
                        QMLog.e(TAG, "StApiAppInfo error,", e)
                    }

                    val miniAppInfo = MiniAppInfo.from(StApiAppInfo)

                    QMLog.d(TAG, "start by Id cache.")
                    // Launches immediately from the cached info with errCode 0 and isCache true;
                    // the returned flag is true when the work finished synchronously.
                    val isSync = launchWithParam(0, "", miniAppInfo, launchParam, customInfo, true)
                    MiniReporter.report(miniAppInfo, 1028, "id_cache", MiniReporter.buildExtra(miniAppInfo))
                    // Even after a cache hit, the app info is still fetched; IdCacheCallback
                    // receives the fresh result with the cache proxy and keys, unlike
                    // IdLaunchCallback, which also gets launchParam and customInfo for launching.
                    ProxyManager.get(ChannelProxy::class.java).getAppInfoById(appId, entryPath, envVersion,
                            IdAppInfoCallback(this, IdCacheCallback(this, envVersion, cachePoxy, appId, entryPath)))
                    // When startApp is waiting on a base-library update, onBaseLibUpdated closes
                    // the screen later, so it is closed here only for synchronous results.
                    if (isSync) {
                        finishLoading()
                    }
                    return
                }

            }
            // 向第三方平台查询AppInfo
            ProxyManager.get(ChannelProxy::class.java).getAppInfoById(appId, entryPath, envVersion,
                    IdAppInfoCallback(this, IdLaunchCallback(this, launchParam, customInfo,
                            envVersion, cachePoxy, appId, entryPath)))
        } else if (!TextUtils.isEmpty(link)) {
            // The link path has no envVersion check: a link cache hit is used whenever the cache
            // proxy is enabled.
            val cachePoxy = ProxyManager.get(MiniAppCacheProxy::class.java)
            if (cachePoxy != null && cachePoxy.enableMiniAppCache()) {
                // A link cache entry holds both the serialized app info and a share ticket, which
                // is passed on to launchWithShareTicket.
                val cacheLinkInfo = cachePoxy.getLinkInfo(link, linkType)
                if (cacheLinkInfo != null) {
                    val StApiAppInfo = StApiAppInfo()
                    try {
                        StApiAppInfo.mergeFrom(cacheLinkInfo.appInfo)
                    } catch (e: InvalidProtocolBufferMicroException) {
                        QMLog.e(TAG, "StApiAppInfo error,", e)
                    }

                    val miniAppInfo = MiniAppInfo.from(StApiAppInfo)
                    val cacheShareTicket = cacheLinkInfo.shareTicket

                    QMLog.d(TAG, "start by Link cache.")
                    // Same sync/async contract as the id path: a true result means no base-library
                    // callback is pending and this method must close the screen.
                    val isSync = launchWithShareTicket(0, "", miniAppInfo, cacheShareTicket, launchParam, customInfo, true)
                    MiniReporter.report(miniAppInfo, 1028, "link_cache", MiniReporter.buildExtra(miniAppInfo))
                    // As with ids, the fresh lookup still runs after a cache hit;
                    // LinkCacheCallback is given the link and linkType as cache keys.
                    ProxyManager.get(ChannelProxy::class.java).getAppInfoByLink(link, linkType,
                            AppInfoLinkCallback(this, LinkCacheCallback(this, cachePoxy, link, linkType)))
                    if (isSync) {
                        finishLoading()
                    }
                    return
                }
            }
            // Cache disabled or missed: the launch waits for LinkLaunchCallback, which receives
            // launchParam and customInfo to start the game once info arrives.
            ProxyManager.get(ChannelProxy::class.java).getAppInfoByLink(link, linkType,
                    AppInfoLinkCallback(this, LinkLaunchCallback(this, launchParam, customInfo, cachePoxy, link, linkType)))
        } else {
            // Reached when both appid and link are empty; the original arguments are copied into
            // the error bundle.
            val launchArguments = Bundle()
            launchArguments.putAll(creationExtra)
            MiniSDKLauncherError.notifyErrorResult(mResultReceiver, MiniGameErrorCode.ERR_QUERY_INFO_PARAMS_INVALID.error.code,
                    MiniGameErrorCode.ERR_QUERY_INFO_PARAMS_INVALID.error.message, launchArguments)
            finishLoading()
        }
    }

    //打开小程序
    fun startMiniGame(v: MiniAppInfo) {
        // Extras mark the launch as already reported and carry whether OAuth mode is on; any
        // exception is only logged, so closing the screen is left to callers.
        try {
            val startIntent = Bundle()
            startIntent.putBoolean("isReported", true)
            // Mirrors the content provider's answer through oauthLoginManager.
            startIntent.putBoolean("KEY_IS_USE_OAUTH", oauthLoginManager != null)
            MiniSDK.startMiniApp(activity, v, startIntent, mResultReceiver)
            MiniGameStartupNotify.onCallStartGame(getAppId(), getCustomInfo())
        } catch (t: Throwable) {
            QMLog.e(TAG, "startAppByAppid exception! ", t)
        }
    }

    /**
     * 检查相应的基础库是否可用
     */
    fun startApp(v: MiniAppInfo): Boolean {
        // Returns true when the caller must close the screen now (invalid info reported, or game
        // started at once) and false when a base-library callback will close it through
        // onBaseLibUpdated.
        try {
            if (TextUtils.isEmpty(v.appId) || TextUtils.isEmpty(v.downloadUrl)) {
                val launchArguments = Bundle()
                launchArguments.putParcelable("key_launch_mini_app_info", v)
                MiniSDKLauncherError.notifyErrorResult(mResultReceiver, MiniGameErrorCode.ERR_INFO_INVALID.error.code,
                        MiniGameErrorCode.ERR_INFO_INVALID.error.message, launchArguments)
                // An info without appId or downloadUrl is rejected with ERR_INFO_INVALID before
                // any base-library work; true tells the caller nothing async is pending.
                return true
            }
        } catch (t: Throwable) {
            QMLog.e(TAG, "startAppByAppid exception! ", t)
        }

        MiniGameStartupNotify.onCheckBaseLib(getAppId(), getCustomInfo())
        val isSync: Boolean
        // In the main process the updater is used directly; in other processes appBrandProxy
        // checks the base library, and its return value is passed back as the sync flag.
        if (AppLoaderFactory.g().isMainProcess) {
            if (BaseLibUpdater.isReady(v)) {
                startMiniGame(v)
                isSync = true
            } else {
                isSync = false
                // checkUpdate(true, …) reports through onResult; onBaseLibUpdated then starts or
                // fails the launch and closes the screen.
                BaseLibUpdater.getInstance().checkUpdate(true, object : BaseLibUpdater.ResultListener{
                    override fun onResult(ret: Int, msg: String?) {
                        onBaseLibUpdated(ret, msg, v)
                    }
                })
            }
        } else {
            // The ResultReceiver is bound to the main looper, so onBaseLibUpdated, which touches
            // the activity and shows toasts, runs on the UI thread; the message is read from
            // "key_launcher_error_message".
            isSync = AppLoaderFactory.g().appBrandProxy.checkAndUpdateBaseLib(v,
                    object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    val msg = resultData?.getString("key_launcher_error_message", null)
                    onBaseLibUpdated(resultCode, msg, v)
                }
            })
        }
        return isSync
    }

    /**
     * Single completion point for asynchronous base-library checks; it always ends with
     * finishLoading, whatever the outcome.
     */
    private fun onBaseLibUpdated(ret: Int, msg: String?, miniAppInfo: MiniAppInfo) {
        QMLog.w(TAG, "updateBaseLib ret=$ret")
        if (ret == 0) {// success
            startMiniGame(miniAppInfo)
        } else if (ret == BaseLibRetCode.RET_CODE_NO_UPDATE.error.code) {
            startMiniGame(miniAppInfo)
            QMLog.w(TAG, msg)
        } else {
            QMLog.w(TAG, msg)
            val launchArguments = Bundle()
            launchArguments.putParcelable("key_launch_mini_app_info", miniAppInfo)
            MiniSDKLauncherError.notifyErrorResult(mResultReceiver, ret,
                    msg, launchArguments)
        }
        // In debug builds any non-empty message is shown as a toast, e.g. "12: msg", even after
        // success.
        if (DebugUtil.isDebugVersion() && !TextUtils.isEmpty(msg)) {
            MiniToast.makeText(activity, 1,
                    "" + ret + ": " + msg, 0)
                    .show()
        }
        // Closing here pairs with startApp returning false, so callers do not close the screen
        // twice.
        finishLoading()
    }

    /**
     * 检查登陆态，并唤起小游戏
     */
    fun checkLoginAndLaunch(creationExtra: Bundle) {
        // Without OAuth mode, login is not checked and the bundle is launched directly.
        if (oauthLoginManager == null) {
            launchFromBundle(creationExtra)
            return
        }

        val activity = activity
        val onLoginResult = fun(loginSuccess: Boolean, isUserCancel: Boolean) {
            if (loginSuccess) {
                launchFromBundle(creationExtra)
            } else {
                val launchArguments = Bundle()
                launchArguments.putAll(creationExtra)
                notifyLoginResult(isUserCancel, launchArguments)
                finishLoading()
            }
            // The login-state notification fires after both the success and failure branches.
            MiniGameStartupNotify.onLoadingCheckLoginState(loginSuccess, getAppId(), getCustomInfo())
        }

        // An already-logged-in account skips the proxy and goes straight to launchFromBundle.
        val loginProxy = LoginManager.getInstance()
        val alreadyLogin = loginProxy.isAccountLogin
        // 已登录
        if (alreadyLogin) {
            onLoginResult(true, false)
        } else {
            // 去登录
            // 第三方未实现登录，就不唤起登录页面，直接回调失败
            val miniAppProxy = ProxyManager.get(MiniGameProxy::class.java)
            // With no MiniGameProxy registered, no login page can be shown, so the launch fails as
            // a login failure rather than a user cancel.
            if (miniAppProxy == null) {
                onLoginResult(false, false)
                return
            }
            // A placeholder MiniAppInfo marked isFakeAppInfo carries only the appid and customInfo
            // from the arguments for the token-invalid handler.
            val miniAppInfo = MiniAppInfo()
            miniAppInfo.appId = creationExtra?.getString("key_appid")
            miniAppInfo.customInfo = creationExtra?.getString("mini_customInfo")
            miniAppInfo.launchParam.isFakeAppInfo = true
            miniAppProxy.handleTokenInvalid(activity, miniAppInfo, 1,
                    TokenInvalidCallback(onLoginResult))
        }
    }

    /**
     * 通知错误码
     */
    private fun notifyLoginResult(isUserCancel: Boolean, launchArguments: Bundle) {
        // User cancellation is reported with code -10999 and a fixed message; every other login
        // failure uses ERR_OPEN_LOGIN_FAILED_ERROR.
        if (isUserCancel) {
            MiniSDKLauncherError.notifyErrorResult(mResultReceiver, -10999,
                    "\u7528\u6237\u624b\u52a8\u53d6\u6d88",
                    launchArguments)
        } else {
            MiniSDKLauncherError.notifyErrorResult(mResultReceiver, MiniGameErrorCode.ERR_OPEN_LOGIN_FAILED_ERROR.error.code,
                    MiniGameErrorCode.ERR_OPEN_LOGIN_FAILED_ERROR.error.message,
                    launchArguments)
        }
    }

    /**
     * 通过AppInfo启动小游戏，AppInfo为空时通知错误
     */
    fun launchWithParam(errCode: Long, errMsg: String?, miniAppInfo: MiniAppInfo?,
                            launchParam: LaunchParam?, customInfo: String?,
                            isCache: Boolean): Boolean {
        // A non-null info is prepared and passed to startApp, whose sync flag is returned; a null
        // info reports an error and returns true because nothing async is pending.
        return if (miniAppInfo != null) {
            if (launchParam != null) {
                // Only when a LaunchParam is supplied are miniAppId, scene and isCloseGameBox
                // copied; extendData is copied only when non-empty, so it does not clear an
                // existing value.
                miniAppInfo.launchParam.miniAppId = miniAppInfo.appId
                if (!TextUtils.isEmpty(launchParam.extendData)) {
                    miniAppInfo.extendData = launchParam.extendData
                }
                miniAppInfo.launchParam.scene = launchParam.scene
                miniAppInfo.launchParam.isCloseGameBox = launchParam.isCloseGameBox
            }

            // verType不为3时强制重新加载
            if (miniAppInfo.verType != 3) {
                // Any verType other than 3 forces forceReload to 3.
                miniAppInfo.launchParam.forceReload = 3
            }
            // Entry path is derived from firstPage before customInfo and startApp, so both launch
            // paths give startApp the same entryPath form.
            resolveEntryPath(miniAppInfo)
            if (null != customInfo) {
                miniAppInfo.customInfo = customInfo
            }
            // A non-null customInfo from the arguments replaces the value carried in the fetched
            // info.
            startApp(miniAppInfo)
        } else {
            // The failing request's errCode goes into the error bundle as the sub-code; a cache
            // miss uses ERR_CACHE_INFO_NULL formatted with errMsg, while a request error formats
            // both errCode and errMsg.
            val launchArguments = Bundle()
            launchArguments.putLong("key_launch_mini_sub_code", errCode)
            if (isCache) {
                MiniSDKLauncherError.notifyErrorResult(mResultReceiver, MiniGameErrorCode.ERR_CACHE_INFO_NULL.error.code,
                        String.format(MiniGameErrorCode.ERR_CACHE_INFO_NULL.error.message, errMsg), launchArguments)
            } else {
                MiniSDKLauncherError.notifyErrorResult(mResultReceiver, MiniGameErrorCode.ERR_INFO_REQUEST_ERROR.error.code,
                        String.format(MiniGameErrorCode.ERR_INFO_REQUEST_ERROR.error.message, errCode, errMsg), launchArguments)
            }
            true
        }
    }

    /**
     * 通过share ticket 启动
     */
    fun launchWithShareTicket(errCode: Long, errMsg: String?, miniAppInfo: MiniAppInfo?,
                                      shareTicket: String?, launchParam: LaunchParam?,
                                      customInfo: String?, isCache: Boolean): Boolean {
        // Unlike launchWithParam, the share ticket and navigateExtData are always set, even when
        // no LaunchParam is given.
        return if (miniAppInfo != null) {
            miniAppInfo.launchParam.miniAppId = miniAppInfo.appId
            // A null or empty ticket is stored as is; only a non-empty one changes the scene
            // below.
            miniAppInfo.launchParam.shareTicket = shareTicket
            miniAppInfo.launchParam.navigateExtData = miniAppInfo.extraData
            if (launchParam != null) {
                miniAppInfo.launchParam.scene = launchParam.scene
            }
            // A non-empty share ticket overrides whatever scene was copied from launchParam,
            // setting it to 1044.
            if (!TextUtils.isEmpty(shareTicket)) {
                miniAppInfo.launchParam.scene = 1044
            }
            // Report data is merged: with launchParam.reportData "a=1" and info reportData "b=2"
            // the result is "a=1&b=2"; an empty launchParam value is replaced outright by the
            // info's value.
            if (TextUtils.isEmpty(miniAppInfo.launchParam.reportData)) {
                miniAppInfo.launchParam.reportData = miniAppInfo.reportData
            } else if (!TextUtils.isEmpty(miniAppInfo.reportData)) {
                miniAppInfo.launchParam.reportData = miniAppInfo.launchParam.reportData + "&" + miniAppInfo.reportData
            }

            // verType不为3时强制重新加载
            if (miniAppInfo.verType != 3) {
                miniAppInfo.launchParam.forceReload = 3
            }
            resolveEntryPath(miniAppInfo)

            // Auth state is cleared only when the account string parses to a positive long; then
            // clearAuths is reset to 0. A parse failure is swallowed and leaves clearAuths at 1.
            if (miniAppInfo.clearAuths == 1) {
                val userid = ProxyManager.get(MiniAppProxy::class.java).getAccount()
                try {
                    if (java.lang.Long.valueOf(java.lang.Long.parseLong(userid)) > 0) {
                        MiniAppEnv.g().getAuthSate(miniAppInfo.appId).b()
                        miniAppInfo.clearAuths = 0
                    }
                } catch (e: Exception) {
                }

            }

            if (null != customInfo) {
                miniAppInfo.customInfo = customInfo
            }
            startApp(miniAppInfo)
        } else {
            val launchArguments = Bundle()
            launchArguments.putLong("key_launch_mini_sub_code", errCode)
            if (isCache) {
                // As in launchWithParam, errMsg is formatted into the cache-miss message.
                MiniSDKLauncherError.notifyErrorResult(mResultReceiver, MiniGameErrorCode.ERR_CACHE_INFO_NULL.error.code,
                        String.format(MiniGameErrorCode.ERR_CACHE_INFO_NULL.error.message, errMsg), launchArguments)
            } else {
                MiniSDKLauncherError.notifyErrorResult(mResultReceiver, MiniGameErrorCode.ERR_INFO_REQUEST_ERROR.error.code,
                        String.format(MiniGameErrorCode.ERR_INFO_REQUEST_ERROR.error.message, errCode, errMsg), launchArguments)
            }
            true
        }
    }

    // 将Activity结果分发给已注册的监听
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResultManager.g().notifyActivityResultListener(requestCode, resultCode, data)
    }

    /**
     * Returns the appid when the "key_appid" key exists, otherwise the link string, so
     * notifications for link launches are keyed by the link.
     */
    fun getAppId(): String? {
        val extras = arguments
        if (extras == null || extras.isEmpty) {
            return null
        } else if (extras.containsKey("key_appid")) {
            return extras.getString("key_appid")
        } else if (extras.containsKey("mini_link")) {
            return extras.getString("mini_link")
        } else {
            return null
        }
    }

    /**
     * Empty or missing arguments give null, the same as an absent "mini_customInfo" key.
     */
    fun getCustomInfo(): String? {
        val extras = arguments
        if (extras == null || extras.isEmpty) {
            return null
        }
        return extras.getString("mini_customInfo")
    }

    // 处理入口路径
    fun resolveEntryPath(miniAppInfo: MiniAppInfo) {
        // Works only when firstPage has a non-empty pagePath; otherwise launchParam.entryPath
        // keeps its earlier value.
        if (miniAppInfo.firstPage != null && miniAppInfo.launchParam != null && !TextUtils.isEmpty(miniAppInfo.firstPage!!.pagePath)) {
            if (miniAppInfo.firstPage!!.pagePath.startsWith("/")) {
                miniAppInfo.firstPage!!.pagePath = miniAppInfo.firstPage!!.pagePath.substring(1)
            }

            // A path already containing ".html", such as "a.html?x=1", is used unchanged after the
            // leading slash is dropped.
            if (miniAppInfo.firstPage!!.pagePath.contains(".html")) {
                miniAppInfo.launchParam.entryPath = miniAppInfo.firstPage!!.pagePath
            } else if (miniAppInfo.firstPage!!.pagePath.contains("?")) {
                // "/pages/index?x=1" becomes "pages/index?x=1" and then "pages/index.html?x=1";
                // only the first "?" gets the suffix, and the escaped replacement inserts a
                // literal "?".
                miniAppInfo.launchParam.entryPath = miniAppInfo.firstPage!!.pagePath.replaceFirst(Regex("\\?"), ".html\\?")
            } else {
                // A path with no query and no ".html" is joined with ".html" through
                // StringLogUtils.joinThree.
                miniAppInfo.launchParam.entryPath = StringLogUtils.joinThree(StringBuilder(), miniAppInfo.firstPage!!.pagePath, ".html")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        QMLog.i(TAG, "LoadingFragment onCreateView")
        // The layout is inflated without a parent; it is attached when the fragment returns it.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(activity).inflate(R.layout.mini_sdk_appinfo_loading_layout, null)
            mLoadingView = mRootView!!.findViewById(R.id.loading_layout)
        }

        // Any failure of the provider query is caught and logged, leaving loginManager null and
        // turning OAuth mode off.
        var loginManager: LoadingViewController? = null
        val context = activity
        if (context != null) {
            val contentResolver = context.contentResolver
            if (contentResolver != null) {
                try {
                    val applicationId = context.getPackageName()
                    val uri = Uri.parse("content://\${applicationId}.qqminisdk.oauth.data.provider".replace("\${applicationId}", applicationId))
                    val resultBundle = contentResolver.call(uri, "provider_method_get_is_use_oauth", null, null)
                    if (resultBundle != null && resultBundle.getBoolean("KEY_IS_USE_OAUTH")) {
                        loginManager = LoadingViewController()
                    }
                } catch (t: Throwable) {
                    QMLog.e("OauthLoginManager", "getIsUseOauth throw t:$t")
                }

            }
        }
        // Assigned on every onCreateView, so each view creation re-reads the provider's answer.
        oauthLoginManager = loginManager

        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return mRootView
    }

    override fun onResume() {
        // The NBS session begin and end calls bracket super.onResume, as they do onStart below and
        // onCreateView above.
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    companion object {
        private val TAG = "MiniGameSDKLoadingFragment"

        /**
         * Writes the id cache that launchFromBundle reads; it returns without writing for any
         * envVersion other than empty or "release", matching the read condition.
         */
        @JvmStatic
        fun cacheIdInfo(appInfoCallback: MiniGameSDKLoadingFragment, miniAppExtInfo: JSONObject?, stApiAppInfo: ByteArray?,
                                envVersion: String?, cachePoxy: MiniAppCacheProxy,
                                appId: String?, entryPath: String?) {
            if (!TextUtils.isEmpty(envVersion) && !"release".equals(envVersion)) {
                return
            }

            // JSON ext info takes priority: it is converted with pbFromJSON and serialized to
            // StApiAppInfo bytes; raw bytes are used only when the JSON is null, and with neither
            // nothing is saved.
            if (miniAppExtInfo != null) {
                val pbFromJSON = MiniAppInfo.pbFromJSON(miniAppExtInfo) ?: return
                QMLog.d(TAG, "saveIdInfo cache.")
                // Entries are stamped with the current wall-clock time; the success log line is
                // reached only when saveIdInfo returns true.
                val success = cachePoxy.saveIdInfo(appId, entryPath, (pbFromJSON.get() as StApiAppInfo).toByteArray(), System.currentTimeMillis())
                if (!success) {
                    return
                }
            } else if (stApiAppInfo != null) {
                QMLog.d(TAG, "saveIdInfo cache.")
                val success = cachePoxy.saveIdInfo(appId, entryPath, stApiAppInfo, System.currentTimeMillis())
                if (!success) {
                    return
                }
            } else {
                return
            }
            QMLog.d(TAG, "saveIdInfo cache success.")
        }

        @JvmStatic
        fun cacheLinkInfo(appInfoCallback: MiniGameSDKLoadingFragment, miniAppExtInfo: JSONObject?, stApiAppInfo: ByteArray?,
                                  shareTicket: String?, cachePoxy: MiniAppCacheProxy,
                                  link: String?, linkType: Int) {
            // Unlike cacheIdInfo, there is no version check; the share ticket is stored next to
            // the app info so a later link cache hit can launch through launchWithShareTicket.
            if (miniAppExtInfo != null) {
                val pbFromJSON = MiniAppInfo.pbFromJSON(miniAppExtInfo) ?: return
                QMLog.d(TAG, "saveLinkInfo cache.")
                val success = cachePoxy.saveLinkInfo(link, linkType, shareTicket, (pbFromJSON.get() as StApiAppInfo).toByteArray(), System.currentTimeMillis())
                if (!success) {
                    return
                }
            } else if (stApiAppInfo != null) {
                QMLog.d(TAG, "saveLinkInfo cache.")
                val success = cachePoxy.saveLinkInfo(link, linkType, shareTicket, stApiAppInfo, System.currentTimeMillis())
                if (!success) {
                    return
                }
            } else {
                return
            }
            QMLog.d(TAG, "saveLinkInfo cache success.")
        }
    }
}
