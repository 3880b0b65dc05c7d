package com.hihonor.quickengine

import android.os.Message
import org.brivirel.third.sdk.base.ability.updater.BaseSimpleDlgActivity

/**
 * The answer to the card traffic dialog: agree or decline goes back to the caller through the
 * message's replyTo; a cancel counts as a decline.
 */
class CardTrafficActionCallback(
    private val activity: BaseSimpleDlgActivity,
    private val message: Message?
) : BaseSimpleDlgActivity.ActionCallback {
    override fun onPositive() {
        BaseSimpleDlgActivity.handleCardTrafficClick(activity, true, message)
    }

    override fun onNegative() {
        BaseSimpleDlgActivity.handleCardTrafficClick(activity, false, message)
    }

    override fun onCancel() {
        BaseSimpleDlgActivity.handleCardTrafficClick(activity, false, message)
    }
}
