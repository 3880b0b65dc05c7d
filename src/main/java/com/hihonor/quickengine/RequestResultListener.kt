package com.hihonor.quickengine

import org.brivirel.honorcard.bridge.CardPermissionHelper
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity

/**
 * Answer of the system permission request of CardPermissionActivity: the result goes on to the
 * activity's check; a request that could not be made counts as a rejection without "don't ask
 * again".
 */
class RequestResultListener(val activity: CardPermissionActivity) : CardPermissionResultCallback {

    override fun onCancel() {
        activity.handlePermissionReject(false)
    }

    override fun onResult(cardPermissionHelper: CardPermissionHelper?, result: Boolean) {
        activity.requestLocationPermission4QuickEngine(cardPermissionHelper, result)
    }
}
