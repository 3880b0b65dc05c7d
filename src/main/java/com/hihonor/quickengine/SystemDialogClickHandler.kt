package com.hihonor.quickengine

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity

/**
 * Buttons of the system permission guide of CardGeolocationPermissionActivity: cancel ends the
 * request with 201, the positive button opens the app's details in the system settings, so the
 * permission may change there.
 */
class SystemDialogClickHandler(val activity: CardGeolocationPermissionActivity, val code: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                activity.dismissDialog()
                activity.sendPermissionChangeBroadcast(201, "system permission manage dialog")
            }

            DialogInterface.BUTTON_POSITIVE -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
                activity.isApplyingPermission = false
                activity.setMaybeChangePermission("system setting", true)
                activity.systemDialogShown = true
            }
        }
    }
}
