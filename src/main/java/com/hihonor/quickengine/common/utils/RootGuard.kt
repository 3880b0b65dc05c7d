package com.hihonor.quickengine.common.utils

import android.content.Context
import android.provider.Settings
import java.io.File

/**
 * Device environment checks for the statistics flags.
 */
object RootGuard {
    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
        "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"
    )

    /**
     * Whether an su binary is on the device; checked once per process.
     */
    @JvmField
    val rootDetected: Lazy<Boolean> = lazy {
        SU_PATHS.any { File(it).exists() }
    }

    /**
     * A device with USB debugging on counts as a risk device.
     */
    @JvmStatic
    fun isRiskDevice(context: Context): Boolean {
        return Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
    }
}
