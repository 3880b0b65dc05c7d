/*
 * Wraps a call to the activity's handlePermissionReject with the captured granted flag so it can
 * run later.
 */
package com.hihonor.quickengine

import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity

class PermissionResultRunnable(
    val activity: CardPermissionActivity,
    val granted: Boolean
) :
    Runnable {
    override fun run() {
        activity.handlePermissionReject(granted)
    }
}
