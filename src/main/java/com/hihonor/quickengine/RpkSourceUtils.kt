package com.hihonor.quickengine

import android.content.Context

/**
 * Where an installed rpk came from: 1 for a package of the maker, 0 for another one, -1 when it is
 * not known. Nothing in this program records a package's source, so every package is -1 and the
 * config center's honorRpkList decides (see LaunchStateResolver).
 */
object RpkSourceUtils {
    @JvmStatic
    fun getRpkSource(context: Context, packageName: String): Int {
        Logger3.debug("RpkSourceUtils", "no recorded source for $packageName")
        return -1
    }
}
