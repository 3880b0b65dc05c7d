/*
 * Routes a dialog button click to one of three targets chosen by type. Type 0 cancels a yes/no
 * dialog listener, type 1 calls the recall dialog's cancel callback, and type 2 handles the
 * geolocation permission dialog. Types 0 and 1 ignore which button was pressed, and any other type
 * does nothing.
 */
package com.hihonor.quickengine

import android.content.DialogInterface
import com.hihonor.servicecore.utils.DialogListener
import com.hihonor.servicecore.utils.DialogUtils
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity

class DialogClickListener2(target: Any?, type: Int) : DialogInterface.OnClickListener {

    @JvmField
    val type: Int = type

    @JvmField
    val target: Any? = target

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (type) {
            // A null target is skipped.
            0 -> (target as DialogListener.YesNoDialogClickListener?)?.performCancel()
            1 -> {
                val listener = (target as org.brivirel.component.recent.widget.RecallDialog).callback
                if (listener != null) {
                    listener.onCancel()
                }
            }
            2 -> {
                val activity = target as CardGeolocationPermissionActivity
                // Any other button or item index does nothing.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // On the positive button, pendingCheck picks which background job runs:
                        // ActionRunnable with 13 when set, otherwise DispatchRunnable3 with 12.
                        if (activity.pendingCheck) {
                            AppExecutors.Work.executor.execute(ActionRunnable(activity, 13))
                        } else {
                            AppExecutors.Work.executor.execute(DispatchRunnable3(activity, 12))
                        }
                    }
                } else {
                    activity.sendPermissionChangeBroadcast(100, "permission cancel")
                }
            }
        }
    }
}
