/*
 * Collects QQ mini game statistics events and sends them through the HA operation channel of
 * ChannelReporter. Every event starts from generateBaseParams, which puts the OAID pair first,
 * then adds its own keys and goes through reportHA. Start-up and OAID-status events first check
 * OaidUtil.isMainProcess. The main process reports directly, while other processes hand the same
 * bean to QQMiniGameProcessStatisticsManager, which reuses the public keys and base params
 * declared here. Several entry points run their work in a coroutine on Dispatchers.Default instead
 * of on the caller's thread.
 */
package com.hihonor.quickengine.ext.qqminigame.util

import kotlinx.coroutines.launch

import kotlinx.coroutines.cancel

import kotlinx.coroutines.SupervisorJob

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope

import android.annotation.SuppressLint
import android.os.Looper
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.ha.HAChannel
import com.hihonor.quickengine.statistics.ChannelReporter
import java.util.LinkedHashMap

@SuppressLint("StaticFieldLeak")
internal object QQMiniGameStatisticsManager : ChannelReporter() {
    private const val TAG = "QQMiniGameStatisticsManager"

    private const val PARAM_APPID = "appid"

    private const val PARAM_LINK = "link"

    private const val PARAM_MEDIA = "media_pkg"

    private const val PARAM_SCENE = "scene"

    private const val PARAM_RESULT_CODE = "resultCode"

    private const val PARAM_OAID = "oaid"

    private const val PARAM_HN_OAID = "hnOaid"
    /**
     * Keys from here down are public because QQMiniGameProcessStatisticsManager writes them too,
     * so both processes use the same key strings.
     */
    const val PARAM_METHOD = "method"

    const val PARAM_START_KEY = "startKey"

    const val PARAM_APP_INFO = "appInfo"

    const val PARAM_CUSTOM_INFO = "customInfo"

    const val PARAM_ERR_MSG = "errMsg"

    const val PARAM_RET_CODE = "retCode"

    const val PARAM_CHANNEL = "channel"

    const val PARAM_DIALOG_TYPE = "dialogType"

    const val PARAM_STATE_VALID = "stateValid"

    const val PARAM_CLOSE_LOGIN_SCENE = "closeLoginScene"

    const val PARAM_IS_LOGIN_SUCCESS = "isLoginSuccess"

    const val PARAM_LOGIN_SHOW_SCENE = "loginShowScene"

    const val PARAM_LOGIN_ERR_MSG = "loginErrMsg"

    const val PARAM_STATUS = "status"

    private fun reportHABatch(eventId: String, haParams: Map<String, String>) {
        report(HAChannel.OPERATION, eventId, haParams)
    }

    private fun reportHAImmediately(eventId: String, haParams: Map<String, String>) {
        reportImmediately(HAChannel.OPERATION, eventId, haParams)
    }

    /**
     * Picks reportImmediately when immediately is true and the batched report otherwise; both go
     * to the HA operation channel.
     */
    internal fun reportHA(eventId: String, haParams: Map<String, String>, immediately: Boolean) {
        if (immediately) {
            reportHAImmediately(eventId, haParams)
        } else {
            reportHABatch(eventId, haParams)
        }
    }

    override fun tag(): String = TAG

    /**
     * Reached through reportStartUp, so it runs on a Dispatchers.Default coroutine. In the main
     * process the thirteen bean fields become strings and are sent at once under the start-up
     * event id. Other processes delegate the whole bean to the remote reporter. Exceptions are
     * logged, not rethrown.
     */
    internal fun reportStartUpData(startUp: StartUpBean) {
        try {
            if (OaidUtil.isMainProcess) {
                val params = generateBaseParams()
                params[PARAM_METHOD] = startUp.method.toString()
                params[PARAM_START_KEY] = startUp.startKey.toString()
                params[PARAM_APP_INFO] = startUp.appInfo.toString()
                params[PARAM_CUSTOM_INFO] = startUp.customInfo.toString()
                params[PARAM_ERR_MSG] = startUp.errMsg.toString()
                params[PARAM_RET_CODE] = startUp.retCode.toString()
                params[PARAM_CHANNEL] = startUp.channel.toString()
                params[PARAM_DIALOG_TYPE] = startUp.dialogType.toString()
                params[PARAM_STATE_VALID] = startUp.stateValid.toString()
                params[PARAM_CLOSE_LOGIN_SCENE] = startUp.closeLoginScene.toString()
                params[PARAM_IS_LOGIN_SUCCESS] = startUp.isLoginSuccess.toString()
                params[PARAM_LOGIN_SHOW_SCENE] = startUp.loginShowScene.toString()
                params[PARAM_LOGIN_ERR_MSG] = startUp.loginErrMsg.toString()
                reportHA("880902020007", params, true)
            } else {
                // 非主进程通过远程通道上报
                QQMiniGameProcessStatisticsManager.reportStartUp(startUp)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e.message)
        }
    }

    /**
     * Returns a new insertion-ordered map on each call, so callers can add keys freely and oaid
     * and hnOaid always come first. Each value falls back to an empty string when OaidUtil returns
     * null, when isSuccess is false, or when that id is null. For example, a successful result
     * with hwOaid null and hnOaid present gives an empty oaid and a filled hnOaid.
     */
    fun generateBaseParams(): MutableMap<String, String> {
        val params = LinkedHashMap<String, String>()
        val honorOaid = OaidUtil.getHonorOaidForReport()
        var oaidValue = ""
        var hnOaidValue = ""
        if (honorOaid != null) {
            oaidValue = if (honorOaid.isSuccess) honorOaid.hwOaid ?: "" else ""
            hnOaidValue = if (honorOaid.isSuccess) honorOaid.hnOaid ?: "" else ""
        }
        params[PARAM_OAID] = oaidValue
        params[PARAM_HN_OAID] = hnOaidValue
        return params
    }

    fun reportLaunch(reportBean: LaunchReportBean) {
        val params = generateBaseParams()
        params[PARAM_APPID] = reportBean.appid
        params[PARAM_LINK] = reportBean.link
        params[PARAM_MEDIA] = reportBean.media
        reportHA("880902020001", params, true)
    }

    /**
     * A null resultCode is sent as an empty string, while the bean's default of -1 is sent as
     * "-1".
     */
    fun reportLaunchResult(reportBean: LaunchReportBean) {
        val params = generateBaseParams()
        params[PARAM_APPID] = reportBean.appid
        params[PARAM_LINK] = reportBean.link
        params[PARAM_MEDIA] = reportBean.media
        val resultCode = reportBean.resultCode?.toString() ?: ""
        params[PARAM_RESULT_CODE] = resultCode
        reportHA("880902020002", params, true)
    }

    /**
     * Creates a scope with its own SupervisorJob for this one coroutine and cancels the scope once
     * the coroutine completes, so the job does not stay active afterwards. The process check
     * happens inside the coroutine, on a Default thread.
     */
    fun reportOaidStatus(oaidStatus: OaidStatus) {
        val scope = CoroutineScope(SupervisorJob())
        scope.launch(Dispatchers.Default) {
            if (OaidUtil.isMainProcess) {
                val params = generateBaseParams()
                params[PARAM_STATUS] = oaidStatus.status.toString()
                reportHA("880902020006", params, true)
            } else {
                // 非主进程通过远程通道上报
                QQMiniGameProcessStatisticsManager.reportOaidStatus(oaidStatus)
            }
        }.invokeOnCompletion { scope.cancel() }
    }

    /**
     * Sends the given string under the key "result", together with the base params, from a
     * coroutine on Dispatchers.Default.
     */
    fun reportSdkInitResult(result: String) {
        CoroutineScope(Dispatchers.Default).launch {
                val params = generateBaseParams()
                params["result"] = result
                reportHA("880902020008", params, true)
        }
    }

    fun reportShare(reportBean: ShareReportBean) {
        val params = generateBaseParams()
        params[PARAM_LINK] = reportBean.link
        params[PARAM_SCENE] = reportBean.sence
        reportHA("880902020003", params, true)
    }

    /**
     * A null resultCode becomes an empty string; the default -1 becomes "-1".
     */
    fun reportShareResult(reportBean: ShareReportBean) {
        val params = generateBaseParams()
        params[PARAM_LINK] = reportBean.link
        params[PARAM_SCENE] = reportBean.sence
        val resultCode = reportBean.resultCode?.toString() ?: ""
        params[PARAM_RESULT_CODE] = resultCode
        reportHA("880902020004", params, true)
    }

    fun reportStartUp(startUp: StartUpBean) {
        // Read before launch because inside the coroutine the thread is always a Default worker;
        // the value only feeds the log line.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        CoroutineScope(Dispatchers.Default).launch {
            Logger.info(TAG, " reportStartUp  launch invoke ${startUp.method} ----isMainThread->$isMainThread")
            reportStartUpData(startUp)
        }
    }

    /**
     * resultCode is read only by reportLaunchResult; reportLaunch ignores it.
     */
    class LaunchReportBean(
        val appid: String,
        val link: String,
        val media: String,
        // 仅在上报启动结果事件生效
        val resultCode: Int? = -1
    )

    /**
     * The sence field fills the scene key in both share events; resultCode is read only by
     * reportShareResult.
     */
    class ShareReportBean(
        val link: String,
        val sence: String,
        // 仅在上报分享结果事件生效
        val resultCode: Int? = -1
    )

    class OaidStatus(
        val status: Int
    )
}
