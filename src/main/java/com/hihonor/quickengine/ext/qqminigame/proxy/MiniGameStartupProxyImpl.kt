package com.hihonor.quickengine.ext.qqminigame.proxy

import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameStatisticsManager
import com.hihonor.quickengine.ext.qqminigame.util.StartUpBean
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameStartupProxy
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo

// the impl of getting report info from minigame sdk framework
class MiniGameStartupProxyImpl : MiniGameStartupProxy {
    /**
     * Every callback sends one StartUpBean whose method is the callback name, so reports can
     * be grouped by stage. A null MiniAppInfo leaves appInfo and customInfo null rather than
     * failing. Booleans and numbers are sent as their toString text, e.g. true becomes "true" and
     * channel 2 becomes "2".
     */
    override fun callLoginResult(data: Boolean, traceInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "callLoginResult",
                isLoginSuccess = data.toString(),
                customInfo = traceInfo
            )
        )
    }

    override fun onCallStartGame(startKey: String?, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onCallStartGame",
                startKey = startKey,
                customInfo = customInfo
            )
        )
    }

    override fun onCallStartGameActivity(appInfo: MiniAppInfo?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onCallStartGameActivity",
                appInfo = appInfo?.appId,
                customInfo = appInfo?.customInfo
            )
        )
    }

    override fun onCheckBaseLib(traceId: String?, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onCheckBaseLib",
                startKey = traceId,
                customInfo = customInfo
            )
        )
    }

    override fun onFirstFrame(data: MiniAppInfo?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onFirstFrame",
                appInfo = data?.appId,
                customInfo = data?.customInfo
            )
        )
    }

    /**
     * The source value is sent under dialogType.
     */
    override fun onGuardianDialogShow(data: MiniAppInfo?, source: Int) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onGuardianDialogShow",
                appInfo = data?.appId,
                customInfo = data?.customInfo,
                dialogType = source.toString()
            )
        )
    }

    /**
     * valid is sent as stateValid and traceId as startKey, the field other callbacks also use for
     * trace ids.
     */
    override fun onLoadingCheckLoginState(
        valid: Boolean,
        traceId: String?,
        customInfo: String?
    ) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onLoadingCheckLoginState",
                startKey = traceId,
                stateValid = valid.toString(),
                customInfo = customInfo
            )
        )
    }

    override fun onLoadingHide(appInfo: MiniAppInfo?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onLoadingHide",
                appInfo = appInfo?.appId,
                customInfo = appInfo?.customInfo
            )
        )
    }

    override fun onLoadingShow(appInfo: MiniAppInfo?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onLoadingShow",
                appInfo = appInfo?.appId,
                customInfo = appInfo?.customInfo
            )
        )
    }

    override fun onLoginCancelManual(scene: Int, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onLoginCancelManual",
                customInfo = customInfo,
                closeLoginScene = scene.toString()
            )
        )
    }

    /**
     * The channel is sent under channel.
     */
    override fun onLoginClick(channel: Int, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onLoginClick",
                channel = channel.toString(),
                customInfo = customInfo
            )
        )
    }

    /**
     * retCode is sent under retCode, while the login click and success callbacks send
     * the channel under channel.
     */
    override fun onLoginFailed(
        retCode: Int,
        currentStatus: String?,
        customInfo: String?
    ) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onLoginFailed",
                retCode = retCode.toString(),
                customInfo = customInfo
            )
        )
    }

    override fun onLoginSuccess(channel: Int, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onLoginSuccess",
                channel = channel.toString(),
                customInfo = customInfo
            )
        )
    }

    override fun onOpenSdkLoginHide(scene: Int, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onOpenSdkLoginHide",
                closeLoginScene = scene.toString(),
                customInfo = customInfo
            )
        )
    }

    /**
     * The scene goes into loginShowScene here, while onOpenSdkLoginHide and onLoginCancelManual
     * write it to closeLoginScene. Queries that pair show and hide must read both fields.
     */
    override fun onOpenSdkLoginShow(scene: Int, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onOpenSdkLoginShow",
                loginShowScene = scene.toString(),
                customInfo = customInfo
            )
        )
    }

    override fun onPreloadingUIHide(traceId: String?, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onPreloadingUIHide",
                startKey = traceId,
                customInfo = customInfo
            )
        )
    }

    override fun onPreloadingUIShow(traceId: String?, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onPreloadingUIShow",
                startKey = traceId,
                customInfo = customInfo
            )
        )
    }

    /**
     * The Long result is sent as retCode text and the raw appInfoJson as appInfo. A null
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
                method = "onReceiveAppInfo",
                startKey = traceId,
                customInfo = customInfo,
                retCode = result.toString(),
                appInfo = appInfoJson
            )
        )
    }

    override fun onReceiveOauthInfoError(traceId: String?, customInfo: String?) {
        QQMiniGameStatisticsManager.reportStartUp(
            StartUpBean(
                method = "onReceiveOauthInfoError",
                startKey = traceId,
                customInfo = customInfo
            )
        )
    }
}
