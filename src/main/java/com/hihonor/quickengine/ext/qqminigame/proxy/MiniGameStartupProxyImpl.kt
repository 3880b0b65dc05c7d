package com.hihonor.quickengine.ext.qqminigame.proxy

import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameStatisticsManager
import com.hihonor.quickengine.ext.qqminigame.util.StartUpBean
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameStartupProxy
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo

// the impl of getting report info from minigame sdk framework
class MiniGameStartupProxyImpl : MiniGameStartupProxy {
    /**
     * Every callback sends one StartUpBean whose LOG_MODULE is the callback name, so reports can
     * be grouped by stage. A null MiniAppInfo leaves APP_ID and CUSTOM_INFO null rather than
     * failing. Booleans and numbers are sent as their toString text, e.g. true becomes "true" and
     * channel 2 becomes "2".
     */
    override fun callLoginResult(data: Boolean, traceInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "callLoginResult",
                LOGIN_RESULT = data.toString(),
                CUSTOM_INFO = traceInfo
            )
        )
    }

    override fun onCallStartGame(startKey: String?, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onCallStartGame",
                CURRENT_INFO = startKey,
                CUSTOM_INFO = customInfo
            )
        )
    }

    override fun onCallStartGameActivity(appInfo: MiniAppInfo?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onCallStartGameActivity",
                APP_ID = appInfo?.appId,
                CUSTOM_INFO = appInfo?.customInfo
            )
        )
    }

    override fun onCheckBaseLib(traceId: String?, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onCheckBaseLib",
                CURRENT_INFO = traceId,
                CUSTOM_INFO = customInfo
            )
        )
    }

    override fun onFirstFrame(data: MiniAppInfo?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onFirstFrame",
                APP_ID = data?.appId,
                CUSTOM_INFO = data?.customInfo
            )
        )
    }

    /**
     * The source value is sent under DIALOG_TYPE.
     */
    override fun onGuardianDialogShow(data: MiniAppInfo?, source: Int) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onGuardianDialogShow",
                APP_ID = data?.appId,
                CUSTOM_INFO = data?.customInfo,
                DIALOG_TYPE = source.toString()
            )
        )
    }

    /**
     * valid is sent as RESULT and traceId as CURRENT_INFO, the field other callbacks also use for
     * trace ids.
     */
    override fun onLoadingCheckLoginState(
        valid: Boolean,
        traceId: String?,
        customInfo: String?
    ) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onLoadingCheckLoginState",
                CURRENT_INFO = traceId,
                RESULT = valid.toString(),
                CUSTOM_INFO = customInfo
            )
        )
    }

    override fun onLoadingHide(appInfo: MiniAppInfo?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onLoadingHide",
                APP_ID = appInfo?.appId,
                CUSTOM_INFO = appInfo?.customInfo
            )
        )
    }

    override fun onLoadingShow(appInfo: MiniAppInfo?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onLoadingShow",
                APP_ID = appInfo?.appId,
                CUSTOM_INFO = appInfo?.customInfo
            )
        )
    }

    override fun onLoginCancelManual(scene: Int, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onLoginCancelManual",
                CUSTOM_INFO = customInfo,
                SCENE = scene.toString()
            )
        )
    }

    /**
     * The channel is sent under ACTION.
     */
    override fun onLoginClick(channel: Int, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onLoginClick",
                ACTION = channel.toString(),
                CUSTOM_INFO = customInfo
            )
        )
    }

    /**
     * retCode is sent under ACTION, the same field the login click and success callbacks use for
     * the channel. Reading ACTION therefore depends on LOG_MODULE.
     */
    override fun onLoginFailed(
        retCode: Int,
        currentStatus: String?,
        customInfo: String?
    ) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onLoginFailed",
                ACTION = retCode.toString(),
                CUSTOM_INFO = customInfo
            )
        )
    }

    override fun onLoginSuccess(channel: Int, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onLoginSuccess",
                ACTION = channel.toString(),
                CUSTOM_INFO = customInfo
            )
        )
    }

    override fun onOpenSdkLoginHide(scene: Int, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onOpenSdkLoginHide",
                SCENE = scene.toString(),
                CUSTOM_INFO = customInfo
            )
        )
    }

    /**
     * The scene goes into RECOUNT_SCENE here, while onOpenSdkLoginHide and onLoginCancelManual
     * write it to SCENE. Queries that pair show and hide must read both fields.
     */
    override fun onOpenSdkLoginShow(scene: Int, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onOpenSdkLoginShow",
                RECOUNT_SCENE = scene.toString(),
                CUSTOM_INFO = customInfo
            )
        )
    }

    override fun onPreloadingUIHide(traceId: String?, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onPreloadingUIHide",
                CURRENT_INFO = traceId,
                CUSTOM_INFO = customInfo
            )
        )
    }

    override fun onPreloadingUIShow(traceId: String?, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onPreloadingUIShow",
                CURRENT_INFO = traceId,
                CUSTOM_INFO = customInfo
            )
        )
    }

    /**
     * The Long result is sent as ERROR_CODE text and the raw appInfoJson as FINAL_RESULT. A null
     * json is passed through unchanged.
     */
    override fun onReceiveAppInfo(
        traceId: String?,
        customInfo: String?,
        result: Long,
        appInfoJson: String?
    ) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onReceiveAppInfo",
                CURRENT_INFO = traceId,
                CUSTOM_INFO = customInfo,
                ERROR_CODE = result.toString(),
                FINAL_RESULT = appInfoJson
            )
        )
    }

    override fun onReceiveOauthInfoError(traceId: String?, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                LOG_MODULE = "onReceiveOauthInfoError",
                CURRENT_INFO = traceId,
                CUSTOM_INFO = customInfo
            )
        )
    }
}
