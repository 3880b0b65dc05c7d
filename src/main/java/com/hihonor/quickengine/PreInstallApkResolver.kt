/*
 * Resolves the package name of a preinstalled APK from its path by reading the archive's package
 * info. Below Android R, a directory path is first expanded to the same-named APK inside it. On
 * any failure an empty string is returned, never null.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

private const val MY_FILE_TAG = "HonorPreApkManager"

object PreInstallApkResolver {
    /**
     * 从预装apk路径下获取包名，accept filePath is in
     * /system/app/${apkname}/${apkname}.apk、/system/app/${apkname}或者/system/app/${apkname}
     * /${apkname}.apk
     * @param filePath 预装apk路径
     */
    @JvmStatic
    fun resolvePackageName(context: Context, filePath: String?): String {
        var filePath = filePath
        MiscUtils2.logDebug("getPackageFromPreInstallPath() pathStr: ", filePath, MY_FILE_TAG)
        // From R onward the path goes to the package manager unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            MiscUtils2.logDebug(
                "getPreInstallApkPathUnderVerR() filePath: ",
                filePath,
                MY_FILE_TAG
            )
            filePath = getPreInstallApkPathUnderVerR(filePath)
        }

        var packageName: String? = null
        try {
            val pm: PackageManager = context.getPackageManager()
            var pi: PackageInfo? = null
            if (pm != null) {
                // A null path throws at the !! here, and the catch below turns that into an empty
                // result.
                pi = pm.getPackageArchiveInfo(filePath!!, PackageManager.GET_ACTIVITIES)
            }
            if (pi != null) {
                packageName = pi.packageName
            }
            if (packageName != null) {
                return packageName
            } else {
                LogUtils.warn(MY_FILE_TAG, "getAppPackageName pi is null")
            }
        } catch (exception: Exception) {
            PrivacyLogger.logWarnException(exception, StringBuilder("getAppPackageName Exception: "), MY_FILE_TAG)
        }
        return ""
    }

    /**
     * 路径为目录时，补全为目录下同名的apk路径
     * @param filePath 预装apk路径
     */
    private fun getPreInstallApkPathUnderVerR(filePath: String?): String? {
        var filePath = filePath
        // Paths that are not directories, including ones that do not exist, come back unchanged.
        val file = filePath?.let {
            File(it)
        }
        if (file?.isDirectory() == true) {
            // The substring keeps the leading slash, so /system/app/Foo gives apkName /Foo and the
            // path becomes /system/app/Foo/Foo.apk.
            val apkName = filePath!!.substring(
                filePath.lastIndexOf("/")
            )
            filePath = filePath + "$apkName.apk"
        }
        return filePath
    }
}
