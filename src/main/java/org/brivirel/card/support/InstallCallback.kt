/*
 * Receives install results for a card and forwards them to the card view on the main-thread
 * executor, but only when it was built without app info.
 */
package org.brivirel.card.support

import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.LogUtils
import org.brivirel.card.api.InstallListener

internal class InstallCallback(private val loadUrlTask: LoadUrlTask, private val info: ManifestAppInfo?) :
    InstallListener {
    override fun onInstallResult(
        pkg: String?,
        resultCode: Int,
        errorCode: Int
    ) {
        // This three-argument overload only logs and forwards nothing.
        LogUtils.concatAndLog("onInstallResult, only for compatible, pkg: ", pkg, "CardView")
    }

    override fun onInstallResult(pkg: String?, resultCode: Int) {
        // Fills in a fixed error code and message and takes the four-argument path.
        onInstallResult(pkg, resultCode, 1700, "unknown error")
    }

    override fun onInstallResult(
        pkg: String?,
        resultCode: Int,
        errorCode: Int,
        errorMessage: String?
    ) {
        if (info == null) {
            AppExecutors.MainThread.EXECUTOR
                .execute { loadUrlTask.cardView.handleInstallResult(pkg, resultCode, errorCode, errorMessage, info) }
        }
    }
}
