/*
 * Ends a dialog-driven activity when its dialog is cancelled. Kind 0 replies code 100 over a
 * Messenger and finishes the holder's activity. Any other kind logs, calls the ActionCallback and
 * finishes the dialog activity itself.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.content.DialogInterface
import android.os.Messenger
import org.brivirel.third.sdk.base.ability.updater.BaseSimpleDlgActivity

class CancelListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val owner: Any?
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                val messenger = target as Messenger
                val controller = owner as ActivityHolder
                // The reply goes out before the activity finishes.
                ChannelLogger.reply(messenger, 100, "cancel dialog")
                controller.activity.finish()
            }
            else -> {
                val listener = target as BaseSimpleDlgActivity.ActionCallback
                val activity: Activity = owner as BaseSimpleDlgActivity
                LogUtil.log("BaseSimpleDlgTag", "dialog cancel")
                // The callback runs while the activity is still alive.
                listener.onCancel()
                activity.finish()
            }
        }
    }
}
