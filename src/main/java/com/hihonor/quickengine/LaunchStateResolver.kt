/*
 * Works out how a package may be launched by combining a global mode from default shared
 * preferences with a per-package mode from the package info repository. The global mode is dropped
 * for packages judged to be Honor packages, and the larger of the two values is returned.
 */
package com.hihonor.quickengine

import android.content.Context
import android.preference.PreferenceManager
import com.hihonor.quickengine.configcenter.ConfigCenter

object LaunchStateResolver {
    var lastCheckTime = 0L
    var lastSyncTime = 0L

    /** The global launch mode chosen in the settings: 0 automatic jump, 1 ask, 2 no jump. */
    @JvmStatic
    fun getLaunchMode(context: Context): Int =
        PreferenceManager.getDefaultSharedPreferences(context).getInt("global_launch_management_state", 0)

    /**
     * Writes the same key that getLaunchMode and getLaunchState read. apply() saves in the
     * background, but later reads in this process see the new value at once.
     */
    @JvmStatic
    fun updateLaunchMode(context: Context, mode: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt("global_launch_management_state", mode).apply()
    }

    /** Stores the launch mode chosen for one package; a package with no stored info is left as it is. */
    @JvmStatic
    fun update(context: Context, packageName: String?, mode: Int) {
        if (packageName.isNullOrEmpty()) {
            return
        }
        val repository = RpkInfoRepository.getInstance()
        val rpkInfo = repository.getRpkInfo(context, packageName) ?: return
        rpkInfo.evokeState = mode
        repository.saveRpkInfo(context, rpkInfo)
    }

    @JvmStatic
    fun getLaunchState(context: Context, packageName: String): Int {
        val pref =PreferenceManager.getDefaultSharedPreferences(context)
        var globalSettings = pref.getInt("global_launch_management_state", 0)

        // A global mode of 0 needs no exemption, so the package source is looked up only for
        // non-zero modes.
        if (globalSettings != 0) {
            val rpkSource = RpkSourceUtils.getRpkSource(context, packageName)

            // Source 1 counts as Honor directly. Source -1 falls back to the honorRpkList entry
            // from the config center, and a missing list counts as not Honor.
            val isHonorRpk = when (rpkSource) {
                -1 -> {
                    val honorRpks = ConfigCenter.getConfigByKey(
                        context, "honorRpkList", MutableList::class.java, null
                    ) as List<Any?>?
                    Logger3.info("PackageUtils", "honorRpks: $honorRpks")
                    honorRpks?.contains(packageName) == true
                }
                1 -> true
                else -> false
            }
            if (isHonorRpk) {
                globalSettings = 0
            }
        }

        val efficientRpkLoader = RpkInfoRepository.getInstance()
        val rpkInfo = efficientRpkLoader?.getRpkInfo(context, packageName)
        val pkgSetting = rpkInfo?.evokeState?: 0
        // The larger value wins. For example, global 1 and package 2 give 2. For an Honor package
        // the global value becomes 0, so a package with no stored info gets 0.
        return maxOf(pkgSetting, globalSettings)
    }
}
