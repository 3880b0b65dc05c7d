package com.hihonor.hos.confusion

import java.util.concurrent.ConcurrentHashMap

/**
 * What PreInstallAppCollector found about the packages that resources offer to recall from the
 * preload: whether the preload scan holds each one, and which are installed, preload only, or
 * neither. Filled on a background thread and read on click, so the sets are concurrent.
 */
object PreInstallAppRegistry {
    @JvmField
    val pkgIsExistMap: MutableMap<String, Boolean> = ConcurrentHashMap()

    @JvmField
    val installedPkgSet: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmField
    val preloadOnlyPkgSet: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmField
    val uninstalledPkgSet: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Package name to whether the preload scan holds it.
     */
    val preInstallMap: Map<String, Boolean>
        get() = pkgIsExistMap

    /**
     * Packages the preload holds but that are not installed: they can be recalled.
     */
    val realPreInstallList: List<String>
        get() = preloadOnlyPkgSet.toList()

    /**
     * Packages neither installed nor held by the preload: a recall of them cannot succeed.
     */
    val fakePreInstallList: List<String>
        get() = uninstalledPkgSet.toList()
}
