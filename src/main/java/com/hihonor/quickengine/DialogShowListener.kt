/*
 * Show listener that adjusts a dialog's button text once the dialog appears, with the marker
 * choosing how the owner object is read.
 */
package com.hihonor.quickengine

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import com.hihonor.quickengine.activity.ChangeNoticeActivity
import org.brivirel.honorcard.widgets.R

class DialogShowListener(owner: Any, marker: Int) : DialogInterface.OnShowListener {
    private val mOwner: Any = owner
    private val mMarker: Int = marker

    override fun onShow(dialogInterface: DialogInterface?) {
        when (mMarker) {
            // Marker 0 needs the owner to be a ChangeNoticeActivity, or the cast throws. Only a
            // showing AlertDialog gets its negative button's all-caps turned off.
            0 -> {
                val noticeDialog: Dialog? = (mOwner as ChangeNoticeActivity).noticeDialog
                if (noticeDialog?.isShowing == true) {
                    (noticeDialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.isAllCaps = false
                }
            }
            else -> {
                val dialog: Dialog = mOwner as Dialog
                DialogUtil.setCancelButtonText(dialog, R.string.text_cancel)
            }
        }
    }
}
