package com.hihonor.quickengine

import android.app.Dialog
import android.content.DialogInterface
import android.widget.RadioButton
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.honorcard.runtime.ProviderManager
import org.brivirel.honorcard.runtime.R
import org.brivirel.runtime.activity.QuickManagerActivity

/**
 * Buttons of two confirm dialogs. Code 0: the permission dialog of CardPermissionActivity, where
 * agree with "allow" checked asks for the permission, agree with "forbid" checked stores the denial
 * and ends the request with 201, and cancel ends it with 201. Code 1: the delete
 * data dialog of QuickManagerActivity, where OK deletes the package's data and counts the sizes
 * again.
 */
class DialogClickListener4(val activity: Any, val code: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (code) {
            0 -> {
                val permissionActivity = activity as CardPermissionActivity
                val forbid = (dialog as? Dialog)?.findViewById<RadioButton>(R.id.rb_permission_forbid)?.isChecked == true
                dialog?.dismiss()
                if (which == DialogInterface.BUTTON_POSITIVE && forbid) {
                    ProviderManager.getDefault().getProvider<PermissionProvider>("permission")?.denyPermissions(
                        permissionActivity.cardPkg, arrayOf(CardPermissionActivity.storagePermission), true)
                    permissionActivity.finishWithResult(201, "permission forbidden in the dialog")
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    permissionActivity.requestLocationPermission4QuickEngine(permissionActivity.permissionHandler, true)
                } else {
                    permissionActivity.finishWithResult(201, "location permission dialog")
                }
            }

            1 -> {
                val managerActivity = activity as QuickManagerActivity
                dialog?.dismiss()
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ExecutorHolder2.pool.executor.execute {
                        managerActivity.storageManager?.clearData()
                        managerActivity.queryStorageData()
                    }
                }
            }
        }
    }
}
