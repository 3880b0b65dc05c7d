/*
 * Routes a dialog button press to one of three callers chosen by code. Code 0 cancels a yes/no
 * listener, 1 drives the card geolocation permission screen, and any other value drives the
 * general card permission screen. caller must have the type its code expects, or the cast throws
 * ClassCastException. For codes other than 0, buttons other than negative and positive do nothing.
 */
package com.hihonor.quickengine

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.hihonor.servicecore.utils.DialogListener
import com.hihonor.servicecore.utils.DialogUtils
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity

class DialogClickHandler(val caller: Any, val code: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        when (code) {

            // Cancels for every button, because which is not checked in this branch.
            0 -> (caller as DialogListener.YesNoDialogClickListener).performCancel()

            1 -> {

                val permissionActivity = caller as CardGeolocationPermissionActivity

                when (which) {

                    DialogInterface.BUTTON_NEGATIVE -> {

                        permissionActivity.dismissDialog()

                        // Declining reports result 201 through a broadcast. The general permission
                        // branch below instead finishes the activity with the same code.
                        permissionActivity.sendPermissionChangeBroadcast(
                            201, "permission manage dialog",
                        )
                    }

                    // With a null or empty permissionLabel the positive button does nothing, so
                    // the manage screen is never opened without a label to show.
                    DialogInterface.BUTTON_POSITIVE -> if (permissionActivity.permissionLabel.isNullOrEmpty().not()) {

                        val packageName: String? = permissionActivity.cardPkg

                        val permission: String = Manifest.permission.ACCESS_FINE_LOCATION

                        val label: String? = permissionActivity.permissionLabel

                        CardPermissionManageActivity.launch(permissionActivity, packageName, permission, label)

                        permissionActivity.isApplyingPermission = false

                        permissionActivity.permissionManageDialogShown = true
                    }
                }
            }

            else -> {

                val permissionActivity = caller as CardPermissionActivity

                when (which) {

                    DialogInterface.BUTTON_NEGATIVE -> {

                        permissionActivity.dismissDialog()

                        permissionActivity.finishWithResult(
                            201, "system permission manage dialog",
                        )
                    }

                    DialogInterface.BUTTON_POSITIVE -> {

                        // Opens the system app details screen for the host package, because an
                        // activity's packageName is that of its own application. It then records
                        // that the permission may be changed there.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

                        val uri = Uri.fromParts("package", permissionActivity.packageName, null)

                        intent.data = uri

                        permissionActivity.startActivity(intent)

                        permissionActivity.isApplyPermission = false

                        permissionActivity.setMaybeChangePermission("system setting", true)

                        permissionActivity.showSystemDialog = true
                    }
                }
            }
        }
    }
}
