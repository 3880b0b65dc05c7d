/*
 * Turns on one fixed launcher activity, but only when DeviceUtils.magicApiLevel is at least 38.
 * enableServiceCenterLauncher checks that level through isRom8 and then passes its package and
 * class constants to enableLauncher. enableLauncher reads the component's current state and writes
 * ENABLED, using DONT_KILL_APP, only when the state is something else.
 */
package com.hihonor.servicecore.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

object RomUtils {
    private const val ROM_LEVER_8 = 38
    private const val ENABLE_PACKAGE_SERVICE_CENTER = "com.hihonor.servicecenter"
    private const val ENABLE_CLASS_SERVICE_CENTER =
        "com.hihonor.servicecardcenter.activity.DesktopLauncherActivity"

    private const val TAG = "RomUtils"

    fun enableLauncher(context: Context?, pkg: String, cls: String) {
        try {
            val name = ComponentName(pkg, cls)
            if (context != null) {
                val state = context.packageManager.getComponentEnabledSetting(name)
                // Any state other than ENABLED is rewritten, including the default state, so
                // repeat calls do nothing once the component is enabled.
                if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    context.packageManager.setComponentEnabledSetting(
                        name,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    Logger.i(TAG, "RomUtils enableLauncher success")
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "enableServiceCenterLauncher error = " + e.message)
        }
    }

    fun enableServiceCenterLauncher(context: Context?) {
        if (isRom8()) {
            Logger.i(TAG, "RomUtils enableServiceCenterLauncher")
            enableLauncher(context, ENABLE_PACKAGE_SERVICE_CENTER, ENABLE_CLASS_SERVICE_CENTER)
        } else {
            Logger.i(TAG, "RomUtils not need enableServiceCenterLauncher")
        }
    }

    /**
     * For example, a level of 38 or 39 gives true, and 37 gives false.
     */
    fun isRom8(): Boolean = DeviceUtils.magicApiLevel >= ROM_LEVER_8
}
