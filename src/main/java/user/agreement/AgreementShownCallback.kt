/*
 * Records a false agreement state in UserAgreementStore for the current account and this app when
 * a successful result shows a compulsory agreement that is not yet signed. A null result, a
 * failure or any other case stores nothing.
 */
package user.agreement

import com.hihonor.quickengine.UserAgreementData
import com.hihonor.quickengine.UserAgreementStore
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy

class AgreementShownCallback(private val appId: String) : Function2<Boolean, UserAgreementData?, Unit> {
    override fun invoke(succ: Boolean, agreementData: UserAgreementData?) {
        agreementData?.run {
            if (succ && !isSigned && isCompulsory) {
                ProxyManager.get(MiniAppProxy::class.java).account.let { account ->
                    UserAgreementStore.saveUserAgreement(appId, account, false)
                }
            }
        }
    }
}
