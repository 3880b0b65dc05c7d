package com.hihonor.quickengine

import android.content.DialogInterface

/**
 * Logs a launch dialog closed without a button as a denial, then lets the jump manager drop the
 * dialog's activity callbacks.
 */
class LaunchDismissListener(
    private val handler: ContextHandler,
    private val quickName: String,
    private val extra: String
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (!handler.dialogClicked) {
            AnalyticsReporter.instance.logResult(1404, quickName, extra, "jump launch window denial")
        }
        handler.onDialogDismissed(dialog)
    }
}
