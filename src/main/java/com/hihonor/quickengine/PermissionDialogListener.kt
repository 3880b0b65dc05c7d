/*
 * Click handler for a permission prompt dialog. It holds everything needed to continue a
 * permission request, so the negative button resumes that request and the positive button sends
 * the user to location settings instead.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import org.brivirel.bridge.AbstractExtension
import org.brivirel.bridge.HybridManager

class PermissionDialogListener(
    manager: PermissionManager,
    activity: Activity,
    request: HybridManager,
    mPermissions: Array<String>,
    mPromptStrategy: AbstractExtension.PermissionPromptStrategy,
    mCallback: PermissionCallbackHandler,
) : DialogInterface.OnClickListener {
    private val mManager: PermissionManager = manager
    private val mActivity: Activity = activity
    private val mRequest: HybridManager = request
    private val mPermissions: Array<String> = mPermissions
    private val mPromptStrategy: AbstractExtension.PermissionPromptStrategy = mPromptStrategy
    private val mCallback: PermissionCallbackHandler = mCallback

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Other buttons, such as neutral, fall through with no action.
        when (which) {
            // Dismisses first, then continues the request with the same strategy, callback and
            // permission list this listener was built with.
            DialogInterface.BUTTON_NEGATIVE -> {
                LogUtils.info("RuntimePermissionMgr", "BUTTON_NEGATIVE")
                dialog?.dismiss()
                mManager.proceedPermissionRequest(mPromptStrategy, mRequest, mCallback, mPermissions)
            }
            DialogInterface.BUTTON_POSITIVE -> {
                // Limited to the system settings package, and started with
                // REQUEST_CODE_LOCATION_SERVICE so the activity can tell this result apart.
                val intent: Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                intent.setPackage("com.android.settings")
                mActivity.startActivityForResult(
                    intent,
                    PermissionManager.REQUEST_CODE_LOCATION_SERVICE
                )
                LogUtils.info("RuntimePermissionMgr", "BUTTON_POSITIVE")
            }
        }
    }
}
