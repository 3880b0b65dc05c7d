/*
 * Routes dialog button clicks to the activity's ActionCallback and then finishes that activity.
 */
package com.hihonor.quickengine

import android.content.DialogInterface
import org.brivirel.third.sdk.base.ability.updater.BaseSimpleDlgActivity

class BaseSimpleDlgClickListener(
    private val listener: BaseSimpleDlgActivity.ActionCallback, private val activity: BaseSimpleDlgActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // Only the negative and positive buttons are handled; any other button leaves the callback
        // uncalled and the activity open.
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                Logger3.info("BaseSimpleDlgTag", "user click BUTTON_NEGATIVE")
                listener.onNegative()
                activity.finish()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                Logger3.info("BaseSimpleDlgTag", "user click BUTTON_POSITIVE")
                listener.onPositive()
                activity.finish()
            }
        }
    }
}
