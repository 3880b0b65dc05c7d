package com.hihonor.quickengine

import android.content.pm.PackageManager
import java.io.File

/**
 * Stand-in for the device's pre-install service, which this build can't reach: the pre-install
 * paths are the app folders under the system pre-install directories, and callbackPreInstall
 * answers whether the package is on the device.
 */
object PreApkInstaller {
    private const val TAG = "HonorPreApkManager"
    private val PRE_INSTALL_DIRS = arrayOf("/system/app", "/product/app", "/preload/app")

    /** Each app folder of the pre-install directories, e.g. /system/app/Name. */
    @JvmStatic
    fun getPreInstallPaths(): List<String> {
        val paths = ArrayList<String>()
        for (dir in PRE_INSTALL_DIRS) {
            File(dir).listFiles()?.filter { it.isDirectory }?.forEach { paths.add(it.absolutePath) }
        }
        Logger3.debug(TAG, "getPreInstallPaths size is " + paths.size)
        return paths
    }

    /** True when the package is installed on the device. */
    @JvmStatic
    fun callbackPreInstall(pkg: String): Boolean {
        val context = GlobalContextHolder.appContext ?: return false
        return try {
            context.packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Logger3.info(TAG, "callbackPreInstall $pkg not installed")
            false
        }
    }
}
