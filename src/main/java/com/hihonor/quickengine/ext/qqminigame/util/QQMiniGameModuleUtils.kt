/*
 * Stores the app context and sets up the QQ mini game SDK. initOaidUtil hands the context to
 * OaidUtil and to the top-level mContext. initMiniSdk then registers WXShareInterceptor once,
 * initializes MiniSDK and starts the OAuth login setup, whose callback reports the outcome and
 * sets hasInitMiniSdk. setGameLoginInfo copies the stored login into MiniSDK only after that flag
 * is true, so initOaidUtil, then initMiniSdk, then setGameLoginInfo is the order the code needs.
 */
package com.hihonor.quickengine.ext.qqminigame.util

import android.content.Context
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.ext.qqminigame.WXShareInterceptor
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager
import com.tencent.qqmini.minigame.opensdk.account.OAuthAccountManager
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig
import com.tencent.qqmini.sdk.MiniSDK
import org.brivirel.features.sdk.wx.WXEntryInterceptorsManager

/**
 * Reading this before initOaidUtil throws UninitializedPropertyAccessException. It is separate
 * from the private mContext inside OaidUtil.
 */
lateinit var mContext: Context
/**
 * Becomes true only when the OAuth callback reports success. A failed init leaves it false, so the
 * next initMiniSdk call runs the setup again; the share interceptor is registered only once.
 */
var hasInitMiniSdk: Boolean = false

object QQMiniGameModuleUtils {
    private const val TAG = "QQMiniGameModuleUtils"

    /**
     * Each init attempt reports START first, then SUCCESS or FAIL from the OAuth callback.
     */
    private const val STATUS_INIT_OPEN_SDK_START = "initOpenSdkStart"
    private const val STATUS_INIT_OPEN_SDK_SUCCESS = "initOpenSdkSuccess"
    private const val STATUS_INIT_OPEN_SDK_FAIL = "initOpenSdkFail"

    /**
     * Never reset, so repeated init attempts after a failure do not add duplicate interceptors.
     */
    private var hasAddedShareInterceptor = false


    /**
     * 小游戏初始化上下文
     */
    fun initOaidUtil(context: Context) {
        OaidUtil.setContext(context = context)
        mContext = context
        Logger3.log(tag = TAG, msg = "initContext")
    }


    fun initMiniSdk(initResultListener: (isInitSuccess: Boolean) -> Unit) {
        // Locking on the object lets only one caller at a time run the check and the setup.
        synchronized(this) {
            if (!hasInit()) {
                Logger3.log(tag = TAG, msg = "initMiniSdk ")
                if (!hasAddedShareInterceptor) {
                    WXEntryInterceptorsManager.add(
                        WXShareInterceptor()
                    )
                    hasAddedShareInterceptor = true
                }
                Logger3.log(tag = TAG, msg = "initMiniSdk start ")
                MiniSDK.init(mContext)
                Logger3.log(tag = TAG, msg = "initMiniSdk success")
                QQMiniGameStatisticsManager.reportSdkInitResult(STATUS_INIT_OPEN_SDK_START)
                val sdkConfigBuilder: OpenSdkConfig.Builder =
                    OpenSdkConfig.Builder().setUseOauth(true)
                // 登录初始化回调
                val config: OpenSdkConfig =
                    sdkConfigBuilder.build(mContext) { success ->
                        Logger3.log(tag = TAG, msg = "OauthAppIdCallback success:$success")
                        // The listener runs before hasInitMiniSdk is updated, so hasInit() called
                        // inside it still returns false.
                        initResultListener.invoke(success)
                        hasInitMiniSdk = success
                        QQMiniGameStatisticsManager.reportSdkInitResult(if (success) STATUS_INIT_OPEN_SDK_SUCCESS else STATUS_INIT_OPEN_SDK_FAIL)
                    }
                OpenSdkLoginManager.init(config)
            } else {
                // Once initialized, the listener gets true at once on the calling thread, and no
                // SDK calls are made.
                initResultListener.invoke(true)
                Logger3.log(tag = TAG, msg = "initMiniSdk has init")
            }
        }
    }

    fun hasInit(): Boolean {
        return hasInitMiniSdk
    }

    fun setGameLoginInfo() {
        // Before a successful init this does nothing at all.
        if (hasInit()) {
            try {
                val qqLogin = OpenSdkLoginManager.getOpenSdkLoginInfo(mContext)
                // With no stored QQ login, only a log line is written and MiniSDK is left
                // unchanged.
                if (qqLogin != null) {
                    val loginInfo = OAuthAccountManager.formatAccountInfo(qqLogin)
                    MiniSDK.setLoginInfo(
                        mContext,
                        loginInfo, qqLogin
                    )
                } else {
                    Logger3.log(tag = "startQQGameActivity", msg = "setGameLoginInfo LoginInfo is null ")
                }

            } catch (e: Exception) {
                Logger3.log(tag = TAG, msg = "setGameLoginInfo e:${e.message}")
            }

        }

    }


}
