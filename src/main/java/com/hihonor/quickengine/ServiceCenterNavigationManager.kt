/*
 * Opens a web Uri in the service center package as a new-task VIEW intent, and reports whether
 * startActivity returned without an exception. Subclasses supply fixIntent, which is called on
 * both the success and the failure path.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.Intent
import android.net.Uri

abstract class ServiceCenterNavigationManager {

    abstract fun fixIntent()

    fun navigateTo2(activity: Context, webUrl: Uri, manager: SnapshotFlagHelper?): Boolean {
        var result = false
        try {
            val intent = Intent(
                "android.intent.action.VIEW",
                webUrl
            )
            intent.setPackage("com.hihonor.servicecenter")
            intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
            fixIntent()
            Logger3.info("ServiceCenterNavigationManager", "Do intent fixing!!")
            // A null manager throws here inside the try, so the method logs the exception and
            // returns false without starting anything.
            manager!!.addClearSnapshotFlag(intent)
            activity.startActivity(intent)
            result = true
        } catch (e: Exception) {
            fixIntent()
            Logger3.info(
                "ServiceCenterNavigationManager",
                "navigateTo() Exception: " + e.message
            )
        }

        fixIntent()
        Logger3.info(
            "ServiceCenterNavigationManager",
            "navigateTo(com.hihonor.servicecenter, $webUrl)\n[$result]"
        )
        return result
    }

}
