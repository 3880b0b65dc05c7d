/*
 * Sends QQ mini game statistics from a non-main process through the remote channel inherited from
 * RemoteChannelReporter. Each method builds the same parameter map that
 * QQMiniGameStatisticsManager builds on the main process, starting from its generateBaseParams. It
 * then passes that map to haReportRemote under the same event id, so both processes report
 * identical keys. QQMiniGameStatisticsManager calls into this object in the branches where
 * OaidUtil.isMainProcess is false.
 */
package com.hihonor.quickengine.ext.qqminigame.util

import android.annotation.SuppressLint
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.ha.HAChannel
import com.hihonor.quickengine.statistics.RemoteChannelReporter
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory

/**
 * 多进程上报
 */
@SuppressLint("StaticFieldLeak")
internal object QQMiniGameProcessStatisticsManager : RemoteChannelReporter() {

    private const val TAG = "QQMiniGameProcessStatis"
    /**
     * Runs once, on first access to the object, so mContext is set before any haReportRemote call
     * below.
     */
    init {
        mContext = AppLoaderFactory.g().context
    }
    override fun tag(): String = TAG
    /**
     * Adds the OAID status, as a string, to the base OAID parameters and sends it under the same
     * event id as the main-process OAID report.
     */
    fun reportOaidStatus(oaidStatus: QQMiniGameStatisticsManager.OaidStatus) {
        Logger.info(TAG, "on game process ->oaidStatus:" + oaidStatus.status)
        val params = QQMiniGameStatisticsManager.generateBaseParams()
        params[QQMiniGameStatisticsManager.PARAM_STATUS] = oaidStatus.status.toString()
        haReportRemote(
            HAChannel.OPERATION.type,
            "880902020006",
            params,
            true,
            true
        )
    }

    /**
     * Copies the same thirteen StartUpBean fields under the same keys as reportStartUpData, each
     * converted with toString. Any exception while building or sending is logged and swallowed, so
     * the caller never sees a failure.
     */
    fun reportStartUp(startUp: StartUpBean) {
        try {
            val params = QQMiniGameStatisticsManager.generateBaseParams()
            params[QQMiniGameStatisticsManager.PARAM_METHOD] = startUp.method.toString()
            params[QQMiniGameStatisticsManager.PARAM_START_KEY] = startUp.startKey.toString()
            params[QQMiniGameStatisticsManager.PARAM_APP_INFO] = startUp.appInfo.toString()
            params[QQMiniGameStatisticsManager.PARAM_CUSTOM_INFO] = startUp.customInfo.toString()
            params[QQMiniGameStatisticsManager.PARAM_ERR_MSG] = startUp.errMsg.toString()
            params[QQMiniGameStatisticsManager.PARAM_RET_CODE] =
                startUp.retCode.toString()
            params[QQMiniGameStatisticsManager.PARAM_CHANNEL] = startUp.channel.toString()
            params[QQMiniGameStatisticsManager.PARAM_DIALOG_TYPE] =
                startUp.dialogType.toString()
            params[QQMiniGameStatisticsManager.PARAM_STATE_VALID] =
                startUp.stateValid.toString()
            params[QQMiniGameStatisticsManager.PARAM_CLOSE_LOGIN_SCENE] = startUp
                .closeLoginScene.toString()
            params[QQMiniGameStatisticsManager.PARAM_IS_LOGIN_SUCCESS] = startUp
                .isLoginSuccess.toString()
            params[QQMiniGameStatisticsManager.PARAM_LOGIN_SHOW_SCENE] =
                startUp.loginShowScene.toString()
            params[QQMiniGameStatisticsManager.PARAM_LOGIN_ERR_MSG] =
                startUp.loginErrMsg.toString()
            haReportRemote(
                HAChannel.OPERATION.type,
                "880902020007",
                params,
                true,
                true
            )
        } catch (e: Exception) {
            Logger.error(TAG, e.message)
        }
    }
}
