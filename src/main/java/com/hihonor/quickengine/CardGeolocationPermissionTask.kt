/*
 * Decides how a card's fine-location request is answered when run. A request from the system
 * queues background work and reports success at once. Otherwise the stored mode for the card
 * package picks the path: report success, post a UI runnable, or post a UI runnable with the
 * card's app name and the package's rpk info. If that name cannot be resolved, code 202 is
 * broadcast instead. All of this runs on whichever thread executes the task, and only the UI
 * runnables are moved onto the UI thread.
 */
package com.hihonor.quickengine

import org.brivirel.honorcard.bridge.CardPermissionHelper
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity

/**
 * Runs one of three outcomes depending on fromSystem and the permission mode, then always ends
 * with activity.setMaybeChangePermission("apply", false).
 */
class CardGeolocationPermissionTask(val cardBridge: CardPermissionHelper?, val activity: CardGeolocationPermissionActivity, val fromSystem: Boolean) : Runnable {

    override fun run() {
        val activity = activity

        if (fromSystem) {
            // The background task is only queued here; activity.sendPermissionChangeBroadcast below
            // runs immediately and does not wait for it.
            AppExecutors.Work.executor.execute(ActionRunnable(activity, 13))
            activity.sendPermissionChangeBroadcast(0, "request permission success from system")
        } else {
            // The mode is read for the activity's card package. Modes 0 and 3 share the success
            // path and 2 takes the UI path. Every other value, including negatives, falls through
            // to the name lookup.
            val mode = PermissionLabelHolder.instance.checkPermission(activity.cardPkg, "android.permission.ACCESS_FINE_LOCATION")
            Logger3.logWithValue("requestLocationPermission4QuickEngine mode is ", mode, "CardApplyGeolocationActivity")

            when (mode) {
                0, 3 -> {
                    activity.sendPermissionChangeBroadcast(0, "request permission success from quick")
                }
                2 -> {
                    activity.runOnUiThread(UiRunnable(1, activity, true))
                }
                else -> {
                    val cardBridge = cardBridge
                    var cardName: String? = null
                    // A null bridge, a null app context or null app info each leave cardName null,
                    // and that ends in the 202 broadcast.
                    if (cardBridge != null) {
                        val card = cardBridge.getAppContext()
                        if (card != null) {
                            cardName = card.getAppInfo(card.packageName, true)?.getName()
                        }
                    }

                    if (cardName.isNullOrEmpty()) {
                        activity.sendPermissionChangeBroadcast(202, "card name is null")
                    } else {
                        val pkg = activity.cardPkg
                        val rpkInfo = RpkInfoRepository.getInstance().getRpkInfo(activity, pkg)
                        activity.runOnUiThread(ActionRunnable3(1, activity, cardName, rpkInfo))
                    }
                }
            }
        }
        activity.setMaybeChangePermission("apply", false)
    }
}
