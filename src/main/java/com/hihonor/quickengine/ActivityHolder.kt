/*
 * Holds one Activity reference, plus a constant MARKER of zero.
 */
package com.hihonor.quickengine

import android.app.Activity

class ActivityHolder(activity: Activity) {

    val activity: Activity = activity

    companion object {
        @JvmField
        val MARKER = 0
    }
}
