/*
 * Reads device facts once through lazy properties: whether the device folds or is a tablet, plus
 * brand, model and version strings from system properties. Fold detection and the current fold
 * state use one of two platform helpers, chosen by DisplaySideModeHelper.supported. Two functions
 * build marks from the file system: one from the access time of /data/data, the other from the
 * kernel boot_id file. An extension on Context turns fold state, the tablet flag and orientation
 * into a numeric code.
 */
@file:JvmName("DeviceUtilsKt")

package com.hihonor.quickengine.common.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.system.Os
import com.hihonor.android.fsm.HwFoldScreenManagerEx
import com.hihonor.quickengine.DisplaySideModeHelper
import com.hihonor.quickengine.HwReflection
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.SystemPropertiesReader
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlin.LazyThreadSafetyMode

/**
 * When side mode is supported, HwReflection decides. Otherwise the fold manager must report
 * foldable and not a vertical inward fold. A failure in that second check counts as not inward.
 */
val IS_FOLD_DEVICE: Boolean by lazy { if (DisplaySideModeHelper.supported) HwReflection.isFoldableDevice() else HwFoldScreenManagerEx.isFoldable() && !runCatching { HwFoldScreenManagerEx.isVerticalInwardFoldDevice() }.getOrDefault(false) }
/**
 * Requires an exact match, so a missing property reads as empty and gives false.
 */
val IS_TABLET: Boolean by lazy { "tablet" == SystemPropertiesReader.get("ro.build.characteristics", "") }

/**
 * A null result becomes an empty string.
 */
val BRAND: String by lazy { SystemPropertiesReader.get("ro.product.brand", null).orEmpty() }
val MODEL: String by lazy { Build.MODEL.orEmpty() }
val MAGIC_UI_VERSION: String by lazy { SystemPropertiesReader.get("ro.build.version.magic", null).orEmpty() }
/**
 * Initialization takes no lock, unlike the other lazy properties here.
 */
val ROM_VERSION: String by lazy(LazyThreadSafetyMode.NONE) { SystemPropertiesReader.get("ro.build.version.incremental", null).orEmpty() }
/**
 * Gives PAD only when IS_TABLET is true, and PHONE otherwise.
 */
val DEVICE_TYPE: String by lazy { if (IS_TABLET) "PAD" else "PHONE" } // Device type info

/**
 * Joins the seconds and nanoseconds of the access time of /data/data with a dot, without padding:
 * 1700 s and 5 ns give "1700.5". Any failure is logged and yields an empty string.
 */
fun getUpdateMark(): String? {
    val startTime = System.currentTimeMillis()
    return runCatching {
        val st_atim = Os.stat("/data/data").st_atim
        Logger.e(TAG, "getUpdateMark cost:${System.currentTimeMillis() - startTime}")
        val updateMark = "${st_atim.tv_sec}.${st_atim.tv_nsec}"
        updateMark
    }
        .onFailure {
            Logger.d(TAG, "getUpdateMark", it)
        }
        .getOrDefault("")
}

private const val TAG = "DeviceUtils"
/**
 * Returns the first line of the boot_id file, trimmed and cut to 36 characters. A missing file
 * leaves the empty string.
 */
fun getBootMark(): String? {
    val startTime = System.currentTimeMillis()
    var s = ""
    try {
        val file = File("/proc/sys/kernel/random/boot_id")
        if (file.exists()) {
            var inputStream: FileInputStream? = null
            var streamReader: InputStreamReader? = null
            var reader: BufferedReader? = null
            try {
                inputStream = FileInputStream(file)
                streamReader = InputStreamReader(inputStream)
                reader = BufferedReader(streamReader)
                s = reader.readLine()
                s = s.trim { it <= ' ' }
                // Throws when the trimmed line is shorter than 36 characters. The outer catch then
                // logs it, and the trimmed value already in s is returned.
                s = s.substring(0, 36)
            } catch (e: IOException) {
                Logger.d(TAG, "getBootMark ", e)
            } finally {
                // Each close has its own try, so a failing close doesn't skip the next one.
                try {
                    inputStream?.close()
                    Logger.e(TAG, "getBootMark  close cost:${System.currentTimeMillis() - startTime}")
                } catch (e: IOException) {
                    Logger.d(TAG, "getBootMark finally", e)
                }
                try {
                    reader?.close()
                } catch (e: IOException) {
                    Logger.d(TAG, "getBootMark ", e)
                }
            }
        }
    } catch (e: Throwable) {
        Logger.d(TAG, "getBootMark", e)
    }
    Logger.e(TAG, "getBootMark cost:${System.currentTimeMillis() - startTime}")
    return s
}

/**
 * Whether this is a tablet, under the names that callers use.
 */
fun isTabletEnabled(): Boolean = IS_TABLET

fun isTablet(): Boolean = IS_TABLET

/**
 * Whether this is a foldable phone, under the names that callers use.
 */
fun isFoldDeviceEnabled(): Boolean = IS_FOLD_DEVICE

fun isFoldable(): Boolean = IS_FOLD_DEVICE

/**
 * Function form of the isFoldScreenExpanded property.
 */
fun getIsFoldScreenExpanded(): Boolean = isFoldScreenExpanded

/**
 * Computed on every read, not cached. It is true only on a foldable device whose current display
 * mode equals DisplaySideModeHelper.defaultMode. The mode comes from the same helper choice as
 * IS_FOLD_DEVICE.
 */
val isFoldScreenExpanded: Boolean
    get() {
        return IS_FOLD_DEVICE && (if (DisplaySideModeHelper.supported) HwReflection.getDisplayMode2() else HwFoldScreenManagerEx.getDisplayMode()) ==
        DisplaySideModeHelper.defaultMode
    }

// Encodes the device form (folded, expanded, tablet, other) together with the screen orientation
fun Context?.getOrientationCode(): Int = this?.run {
    // Folded gives 0 or 17, expanded 34 or 51, and tablet 68 or 85, for portrait and landscape.
    // Other devices reuse 0 and 17. Any orientation other than portrait or landscape falls through
    // to 17, and a null Context gives 0.
    if (IS_FOLD_DEVICE && !isFoldScreenExpanded && resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) 0
    else if (IS_FOLD_DEVICE && !isFoldScreenExpanded && resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) 17
    else if (IS_FOLD_DEVICE && isFoldScreenExpanded && resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) 34
    else if (IS_FOLD_DEVICE && isFoldScreenExpanded && resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) 51
    else if (IS_TABLET && resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) 68
    else if (IS_TABLET && resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) 85
    else if (resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) 0
    else 17
} ?: 0
