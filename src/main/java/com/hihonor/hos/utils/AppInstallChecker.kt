/*
 * Answers two questions about another app on the device: whether a package is installed,
 * optionally at or above a version code, and whether a package appears among the APK paths in a
 * platform scan-install list fetched through reflection. Both methods log the reason and return
 * false rather than throwing when the context or package name is missing or a lookup fails.
 */
package com.hihonor.hos.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager

object AppInstallChecker {
    @SuppressLint("NewApi")
    fun isAppInstalledWithMinVersion(
        context: Context?,
        packageName: String?,
        minVersionCode: Long?,
    ): Boolean {
        var isExist = false
        if (packageName.isNullOrEmpty() || (context == null)) {
            LogHelper.LogWriter.warn("CardFilter isExistOfApp, $packageName not found", *emptyArray<Any>())
            return isExist
        }
        try {
            val packageInfo = context.packageManager.getPackageInfo(packageName,
                0)
            if (packageInfo != null) {
                LogHelper.LogWriter.debug("CardFilter isExistOfApp, $packageName found", *emptyArray<Any>())
                isExist = true
            }
            // An app that is found but too old still yields false. With minVersionCode 300 and an
            // installed longVersionCode of 250, the method returns false. A null minVersionCode
            // skips this check.
            if (minVersionCode != null && packageInfo.longVersionCode < minVersionCode) {
                return false
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogHelper.LogWriter.error("CardFilter isExistOfApp, $packageName not found", *emptyArray<Any>())
        }
        return isExist
    }

    fun isInScanInstallList(context: Context?, targetPackageName: String?): Boolean {
        // 目标Class类
        var scanInstallPathList: List<String>? = null
        try {
            val classType = Class.forName("com.hihonor.android.app.PackageManagerEx")
            val method = classType.getMethod("getScanInstallList")
            // Any failure here, including a missing class or method, leaves the list null, and the
            // check below turns that into false.
            scanInstallPathList = method?.invoke(classType) as List<String>
        } catch (e: ClassNotFoundException) {
            LogHelper.LogWriter.error("getScanInstallList," + (e.message ?: ""))
        } catch (e: Throwable) {
            LogHelper.LogWriter.error("getScanInstallList," + (e.message ?: ""))
        }
        LogHelper.LogWriter.debug("isRecallApp paths: $scanInstallPathList")
        if (scanInstallPathList.isNullOrEmpty()) {
            return false
        }
        val packageManager = context?.packageManager ?: return false
        scanInstallPathList?.forEach {
            if (it.isBlank()) {
                // A blank entry is skipped, and the search goes on with the next entry.
                return@forEach
            }
            // Each entry is read as an archive path. The first archive whose package name equals
            // the target ends the search with true.
            val packageInfo = packageManager.getPackageArchiveInfo(it, 0)
            if (targetPackageName == packageInfo?.packageName) {
                return true
            }
        }
        return false
    }


}
