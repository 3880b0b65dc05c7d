/*
 * A shared, stateless click listener that dismisses the dialog it is attached to, whichever button
 * was pressed.
 */
package com.hihonor.quickengine

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
