/*
 * Error callback for a mini-game script engine. On severe engine errors it may post a restart
 * dialog on the UI thread and report an app event. On script errors it reports an event and posts
 * a JsErrorTask, but only while engineHolder.loaded is false; this listener then sets that flag to
 * true.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation
import com.tencent.mobileqq.triton.exception.ErrorSeverity
import com.tencent.mobileqq.triton.exception.TritonException
import com.tencent.mobileqq.triton.statistic.ErrorCallback
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.launcher.log.QMLog
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import java.util.Locale

class MiniErrorListener(
    private val context: Context,
    private val miniAppInfo: MiniAppInfo,
    private val engineHolder: GameRuntimeState
) : ErrorCallback {

    // 挂在JS引擎上的错误回调函数
    override fun onError(description: String, e: TritonException) {
        QMLog.e("MiniErrorListener", "On TritonError $description", e)
        // Only severity SEVER or higher goes on; lower errors are just logged.
        if (e.error.severity >= ErrorSeverity.SEVER) {
            // The MiniGameErrorDialogEnable config value, defaulting to 1, must be positive for
            // anything further to happen.
            if (getConfigInt(1, "qqtriton", "MiniGameErrorDialogEnable") > 0) {
                var showErrDialog = true
                val md = Build.MANUFACTURER
                // When a manufacturer is known, showErrDialog starts false and becomes true only
                // if the lowercased manufacturer is a substring of the MiniGameErrorDialogBlack
                // string. With no manufacturer, it stays true.
                if (!TextUtils.isEmpty(md))
                {
                    val model = md.lowercase(Locale.getDefault())
                    val blackList = getConfigStringOrDefault("qqtriton", "MiniGameErrorDialogBlack", "")
                    showErrDialog = false
                    if (!TextUtils.isEmpty(blackList))
                    {
                        if (blackList!!.contains(model))
                        {
                            showErrDialog = true
                        }
                    }
                }
                // The dialog and the report happen only while showErrDialog is false. Example:
                // manufacturer honor with an empty or non-matching blacklist posts the dialog; a
                // blacklist containing honor skips it.
                if (!showErrDialog) {
                    // The dialog is built inside a posted Runnable so that it is created and shown
                    // on the UI handler's thread, not on the engine's callback thread.
                    ThreadManager.getUIHandler()
                        .post(object : Runnable {
                            @Transient
                            var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

                            override fun run() {
                                NBSRunnableInstrumentation.preRunMethod(this)
                                // Confirm finishes the activity and then kills the current
                                // process; cancel only dismisses. The cast throws if context is
                                // not an Activity.
                                val dialog = DialogBuilder.createDialog(context, null, getConfigStringOrDefault("qqtriton", "MiniGameErrorDialogContent", "游戏异常停止, 是否需要重启游戏?"),
                                    "取消", "确定", { _, _ ->
                                        (context as Activity).finish()
                                        android.os.Process.killProcess(android.os.Process.myPid())
                                    }, DismissDialogListener
                                )
                                // Touches outside the dialog do not close it, so the user has to
                                // press a button.
                                dialog?.setCanceledOnTouchOutside(false)
                                dialog?.show()
                                NBSRunnableInstrumentation.sufRunMethod(this)
                            }
                        })
                    // The event is reported as soon as the dialog is posted, before the user
                    // answers.
                    MiniReporter.reportAppEvent(miniAppInfo, 1024, "1")
                }
            }
        }
    }

    override fun onScriptError(msgId: String, errInfo: String) {
        val appId = miniAppInfo.appId
        // msgId and errInfo are joined with no separator.
        MiniReporter.reportEvent(appId, 23, msgId + "" + errInfo, "1")
        try {
            // The flag is set before posting, so later script errors do not queue another
            // JsErrorTask.
            if (!engineHolder.loaded) {
                engineHolder.loaded = true
                val handler = GlobalContext.instance.handler
                handler.post(JsErrorTask(engineHolder))
            }
        } catch (e: Throwable) {
            // Any throwable is logged and dropped, so the engine callback always returns normally.
            QMLog.e(GameRuntimeState.lastDescription, "onJsError", e)
        }
    }
}
