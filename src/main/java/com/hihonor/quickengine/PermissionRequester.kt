/*
 * Checks which of the asked permissions the helper's activity still lacks and answers at once when
 * none are missing. Otherwise it registers a one-shot ResultListener on the helper and asks the
 * system for just the missing ones. The listener catches the activity's permission result for
 * REQUEST_CODE, detaches itself and passes the verdict to the callback. One shared instance serves
 * all callers.
 */
package com.hihonor.quickengine

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import org.brivirel.honorcard.bridge.CardPermissionHelper

/**
 * Asks the system for runtime permissions from the activity of a CardPermissionHelper and answers
 * once: onResult(helper, true) when all are granted, onResult(helper, false) when one is denied,
 * onCancel when the helper has no activity to ask from.
 */
class PermissionRequester private constructor() {

    fun request(helper: CardPermissionHelper?, permissions: Array<String>, callback: CardPermissionResultCallback) {
        val activity = helper?.getActivity()
        if (activity == null) {
            Logger3.warn(TAG, "request: no activity")
            callback.onCancel()
            return
        }
        // Only permissions not yet held are asked for; for example, asking for camera and location
        // with camera already held prompts for location alone.
        val missing = permissions.filter {
            ActivityCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onResult(helper, true)
            return
        }
        // The listener is registered before the request so that the result cannot arrive while no
        // listener is attached.
        helper.addLifecycleListener(ResultListener(helper, callback))
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
    }

    private class ResultListener(
        val helper: CardPermissionHelper,
        val callback: CardPermissionResultCallback
    ) : CardPermissionHelper.LifecycleListener {
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // Results for other request codes are ignored, and the listener stays registered for
            // its own.
            if (requestCode != REQUEST_CODE) {
                return
            }
            helper.removeLifecycleListener(this)
            // An empty grantResults counts as denied rather than as all granted.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            Logger3.info(TAG, "onRequestPermissionsResult granted is $granted")
            callback.onResult(helper, granted)
        }
    }

    companion object {
        private const val TAG = "PermissionRequester"
        const val REQUEST_CODE = 0x7101

        @JvmField
        val instance = PermissionRequester()
    }
}
