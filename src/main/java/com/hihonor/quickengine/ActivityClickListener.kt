package com.hihonor.quickengine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

/**
 * The buttons of the jump tips dialog shown before another app's activity is opened: allow opens
 * it, block only closes the dialog.
 */
class ActivityClickListener(
    private val handler: ContextHandler,
    private val context: Context,
    private val intent: Intent
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        handler.dialogClicked = true
        dialog.dismiss()
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return
        }
        try {
            if (context.packageManager.resolveActivity(intent, 0) != null) {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            Logger.error("JumpManager", "startActivity error")
        }
    }
}
