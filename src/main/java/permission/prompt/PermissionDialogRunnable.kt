/*
 * Builds and shows the permission dialog for one permission entry, giving both buttons listeners
 * that share one deadline and one callback, which resumes through the checking callback's
 * onContinue.
 */
package permission.prompt

import com.hihonor.quickengine.PermissionAgreeListener
import com.hihonor.quickengine.PermissionAllowListener
import com.hihonor.quickengine.MiniAppPermissionDialog
import com.hihonor.quickengine.ShowPermissionDialogTask
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import com.tencent.qqmini.sdk.launcher.model.PermissionData
import com.tencent.qqmini.sdk.launcher.model.UserPrivacyAgreement

class PermissionDialogRunnable(
    private val context: PermissionCheckCallback,
    private val agreement: UserPrivacyAgreement,
    private val permissionData: PermissionData
) : Runnable {
    override fun run() {
        // The interval is multiplied by 1000 and added to the start time, so startTime 20000 with
        // interval 3 gives a deadline of 23000.
        val deadline = context.startTime + agreement.interval * 1000L
        // Wraps onContinue in a lambda that returns Unit, and both listeners receive this same
        // continuation.
        val onConfirm = {
            context.onContinue.invoke()
            Unit
        }
        val dialog = MiniAppPermissionDialog(
            context.activity,
            null,
            6
        )
        // Back presses and outside touches are both disabled, which leaves the two buttons as the
        // dialog's user controls.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val proxy = ProxyManager.get(MiniAppProxy::class.java)
        val config = MiniAppPermissionDialog.Config().apply {
            appInfo = context.appInfo
            title = permissionData.pop.title
            message = permissionData.pop.text
            // appName stays null when no MiniAppProxy is registered.
            appName = proxy?.appName
            scene = "sdk_authorize"
            negativeText = "拒绝"
            negativeListener = PermissionAgreeListener(
                permissionData,
                deadline,
                onConfirm,
                dialog
            )
            positiveText = "允许"
            positiveListener = PermissionAllowListener(
                permissionData,
                deadline,
                onConfirm,
                dialog
            )
        }
        // The config is applied before the dialog is handed to ShowPermissionDialogTask on the
        // network task thread.
        dialog.configure(config)
        ThreadManager.runNetTask(ShowPermissionDialogTask(dialog))
    }
}
