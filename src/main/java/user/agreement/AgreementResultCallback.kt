/*
 * Receives the agreement query result and posts its handling to the UI thread, where
 * AgreementDialogRunnable reads the activity, app id, proxy and onContinue stored here.
 */
package user.agreement

import android.app.Activity
import com.hihonor.quickengine.UserAgreementData
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy

class AgreementResultCallback(
    val activity: Activity,
    val appId: String,
    val onContinue: () -> Unit,
    val miniAppProxy: MiniAppProxy) : Function2<Boolean, UserAgreementData?, Unit> {
    override fun invoke(success: Boolean, agreementData: UserAgreementData?) {
        ThreadManager.getUIHandler().post(AgreementDialogRunnable(this, success, agreementData))
    }
}
