package com.hihonor.quickengine

import android.content.DialogInterface

/**
 * Lets the jump manager drop the dialog's activity callbacks once the dialog is gone.
 */
class ActivityDismissListener(private val handler: ContextHandler) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        handler.onDialogDismissed(dialog)
    }
}
