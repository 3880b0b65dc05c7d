/*
 * Handles the result of a mini-game user agreement request on the UI thread. On success it closes
 * the dialog, saves the agreement for AppId and the current account, and runs onAgreed. On failure
 * it logs the failure and shows a short toast. The jsonObject payload is never read.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.content.DialogInterface
import android.widget.Toast
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog
import com.tencent.qqmini.sdk.widget.MiniToast
import org.json.JSONObject

/**
 * 用户协议签署结果回调
 *
 * @property dialog 发起的dialog
 * @property AppId 操作的应用
 * @property onAgreed 同意后加载游戏等操作
 * @property mActivity 上下文
 */
class UserAgreementCallback(
    private val dialog: DialogInterface,
    private val AppId: String,
    private val onAgreed: () -> Unit,
    private val mActivity: Activity
) : AsyncResult {
    public override fun onReceiveResult(isSuccess: Boolean, jsonObject: JSONObject?) {
        // Posting to the UI handler keeps the dialog, store and toast work on the UI thread.
        ThreadManager.getUIHandler().post(object : Runnable {
            override fun run() {
                if (isSuccess) {
                    dialog.dismiss()
                    // The agreement is saved before onAgreed runs, so anything onAgreed starts
                    // already finds it stored.
                    UserAgreementStore.saveUserAgreement(
                        AppId,
                        (ProxyManager.get(MiniAppProxy::class.java) as MiniAppProxy).account,
                        true
                    )
                    onAgreed.invoke()
                } else {
                    QMLog.d(
                        "UserAgreementManager",
                        "signMiniGameUserAgreement fail"
                    )
                    // On failure the dialog is left open, so the user can try again.
                    MiniToast.makeText(mActivity, "请求失败，请稍候再试", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
