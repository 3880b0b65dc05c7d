package com.hihonor.quickengine

import android.content.DialogInterface
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity

/**
 * Buttons of the permission manage guide of CardPermissionActivity: cancel ends the request with
 * 201, the positive button opens the card's permission management for the storage permission; the
 * request is no longer applying, so the next onResume checks the permission again.
 */
class PermissionGuideClickHandler(val activity: CardPermissionActivity, val code: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                activity.dismissDialog()
                activity.finishWithResult(201, "permission manage dialog")
            }

            DialogInterface.BUTTON_POSITIVE -> {
                CardPermissionManageActivity.launch(
                    activity, activity.cardPkg, CardPermissionActivity.storagePermission, activity.permissionLabel
                )
                activity.isApplyPermission = false
                activity.permissionDialogShown = true
            }
        }
    }
}
