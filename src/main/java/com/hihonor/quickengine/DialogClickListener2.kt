package com.hihonor.quickengine

import android.content.DialogInterface
import com.hihonor.servicecore.utils.DialogListener
import com.hihonor.servicecore.utils.DialogUtils
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity
import org.brivirel.honorcard.widgets.picker.MultiPicker

class DialogClickListener2(target: Any?, type: Int) : DialogInterface.OnClickListener {

    @JvmField
    val type: Int = type

    @JvmField
    val target: Any? = target

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (type) {
            0 -> (target as DialogListener.YesNoDialogClickListener?)?.performCancel()
            1 -> {
                val listener = (target as org.brivirel.component.recent.widget.RecallDialog).callback
                if (listener != null) {
                    listener.onCancel()
                }
            }
            2 -> {
                val activity = target as CardGeolocationPermissionActivity
                // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. Any other
                // button or item index does nothing.
                if (which != -2) {
                    if (which == -1) {
                        // Either way the positive action runs on the IO executor, not on the
                        // dialog's thread.
                        if (activity.pendingCheck) {
                            AppExecutors.Work.executor.execute(ActionRunnable(activity, 13))
                        } else {
                            AppExecutors.Work.executor.execute(DispatchRunnable3(activity, 12))
                        }
                    }
                } else {
                    // A negative click reports code 100 with "permission cancel".
                    activity.sendPermissionChangeBroadcast(100, "permission cancel")
                }
            }
            else -> {
                val picker = target as MultiPicker
                if (picker.R0) {
                    val columns = picker.P0
                    // Without picker.R0 or a non-empty P0, no change event fires.
                    if (columns != null && columns.size > 0) {
                        val params = HashMap<String, Any>()
                        val values = ArrayList<String>()
                        val selected = ArrayList<Int>()
                        for (index in 0 until picker.P0.size) {
                            val column = picker.P0[index]
                            // Null or empty columns are skipped, so values and selected can be
                            // shorter than P0 and their positions then differ from column indexes.
                            if (column != null && column.size > 0) {
                                // Clamp the stored selection into the column's range
                                val max = Math.max(0, Math.min(picker.Q0[index], column.size - 1))
                                picker.Q0[index] = max
                                values.add(column[max])
                                selected.add(max)
                            }
                        }
                        params["newValue"] = values
                        params["newSelected"] = selected
                        // Fires "change" with parallel lists of the chosen values and their
                        // indexes.
                        picker.e_3.l(picker.pageId, picker.c_3, "change", params, null)
                    }
                }
            }
        }
    }
}
