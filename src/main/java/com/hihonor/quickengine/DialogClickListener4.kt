package com.hihonor.quickengine

import android.content.DialogInterface
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.runtime.activity.QuickManagerActivity

/**
 * Buttons of two confirm dialogs. Code 0: the location dialog of CardPermissionActivity, where
 * agree asks for the location permission and cancel ends the request with 201. Code 1: the delete
 * data dialog of QuickManagerActivity, where OK deletes the package's data and counts the sizes
 * again.
 */
class DialogClickListener4(val activity: Any, val code: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (code) {
            0 -> {
                val permissionActivity = activity as CardPermissionActivity
                dialog?.dismiss()
                if (which == DialogInterface.BUTTON_POSITIVE) {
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
