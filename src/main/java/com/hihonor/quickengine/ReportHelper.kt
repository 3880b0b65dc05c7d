package com.hihonor.quickengine

import android.os.Build

/**
 * The device fields of the mini-game engine's network reports.
 */
object ReportHelper {
    /** The device model and Android version, e.g. "Pixel 7|14". */
    @JvmStatic
    fun getEnvInfo(): String = "${Build.MODEL}|${Build.VERSION.RELEASE}"
}
