/*
 * Decides, after a privacy agreement lookup, whether to show a permission dialog before
 * continuing. A successful result with an ungranted type 1 entry and a valid pop posts the dialog
 * to the UI thread; every other case calls onContinue directly.
 */
package permission.prompt

import android.app.Activity
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.launcher.model.UserPrivacyAgreement

class PermissionCheckCallback(
    val onContinue: () -> Unit,
    val activity: Activity,
    val appInfo: MiniAppInfo,
    val startTime: Long
) : (Boolean, UserPrivacyAgreement?) -> Unit {
    override fun invoke(succ: Boolean, agreement: UserPrivacyAgreement?) {
        if (succ && null != agreement) {
            // lastOrNull means that when several type 1 entries exist only the last one is used,
            // and when there are none data is null.
            val data = agreement.permissionData.lastOrNull {
                it.permission.type == 1
            }
            if (null != data && !data.permission.isGranted && data.pop.valid()) {
                ThreadManager.getUIHandler().post(PermissionDialogRunnable(this, agreement, data))
            } else {
                onContinue.invoke()
            }
        } else {
            onContinue.invoke()
        }
    }
}
