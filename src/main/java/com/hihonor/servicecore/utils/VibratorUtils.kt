/*
 * Triggers a named haptic effect through a reflective call on a platform vibrator class. Devices
 * flagged as low magic version are skipped, and failures are logged instead of thrown.
 */
package com.hihonor.servicecore.utils

object VibratorUtils {
    private const val TAG = "VibratorUtils"
    const val HW_VIBRATOR_TYPE_COMMON_LONG_PRESS3 = "haptic.common.long_press3"
    fun setVibrator(type: String) {
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "setVibrator low magic version.")
            return
        }
        // Any exception from the reflective call is logged with the requested type and swallowed.
        runCatching {
            invokeFun("com.hihonor.android.os.VibratorEx", "setHwVibrator", arrayOf<Class<*>>(String::class.java), arrayOf<Any>(type))
        }.getOrElse {
            Logger.e(TAG, it, "setVibrator type:%s", type)
        }
    }
}
