package com.hihonor.quickengine

import org.brivirel.honorcard.bridge.CardPermissionHelper
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity

/**
 * Result of the fine location request of CardGeolocationPermissionActivity: a grant goes on to the
 * background location step, a denial or cancel is handled as a rejection.
 */
class LocationPermissionCallback(private val activity: CardGeolocationPermissionActivity) : CardPermissionResultCallback {
    override fun onCancel() {
        Logger3.info("CardApplyGeolocationActivity", "requestLocationPermission onCancel")
        activity.handlePermissionReject(false)
    }

    override fun onResult(cardPermissionHelper: CardPermissionHelper?, result: Boolean) {
        if (result) {
            activity.requestBackgroundLocationPermission(cardPermissionHelper, true)
        } else {
            activity.handlePermissionReject(false)
        }
    }
}
