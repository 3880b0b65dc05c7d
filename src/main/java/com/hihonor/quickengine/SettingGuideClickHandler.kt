package com.hihonor.quickengine

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity

/**
 * Buttons of the guide that CardGeolocationPermissionActivity shows while location is switched
 * off: cancel ends the request with 201, the positive button opens the location settings.
 */
class SettingGuideClickHandler(val activity: CardGeolocationPermissionActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                activity.dismissDialog()
                activity.sendPermissionChangeBroadcast(201, "setting guide dialog")
            }

            DialogInterface.BUTTON_POSITIVE -> {
                activity.dismissDialog()
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }
}
