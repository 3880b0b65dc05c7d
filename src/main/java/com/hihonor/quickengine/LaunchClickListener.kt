package com.hihonor.quickengine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

/**
 * The buttons of the jump tips dialog shown before a launch: allow starts the activity and logs
 * the result, block only closes the dialog.
 */
class LaunchClickListener(
    private val context: Context,
    private val intent: Intent,
    private val quickName: String,
    private val extra: String,
    private val handler: ContextHandler
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        handler.dialogClicked = true
        dialog.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ContextHandler.startActivityWithLog(context, intent, quickName, extra)
        } else {
            AnalyticsReporter.instance.logResult(1404, quickName, extra, "jump launch window denial")
        }
    }
}
