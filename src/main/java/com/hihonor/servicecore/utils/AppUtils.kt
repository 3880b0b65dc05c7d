/*
 * Reads package metadata through the package manager of the shared global context. It covers this
 * app's own version, another package's version and signature digest, whether a package is
 * installed, and whether a URI can be opened. Most lookups catch the not-found exception and
 * return a default instead of throwing: an empty PackageInfo, 0, an empty string, false or null.
 * This app's own version code and name are computed lazily on first read and then reused.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process
import com.hihonor.quickengine.PackageSignUtil
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.ReplaceWith

/**
 * 功能描述：应用相关的工具类
 */
object AppUtils {
    private const val TAG = "AppUtils"
    /**
     * The process id is fixed for the life of the process, so it is read once and cached.
     */
    val processPid: Int by lazy {
        Process.myPid()
    }

    /**
     * 获取应用的版本号
     */
    val APP_VERSION_CODE: Int by lazy {
        // If getPackageInfo falls back to an empty PackageInfo, this reads 0, and that 0 stays
        // cached.
        val info = getPackageInfo()
        info.versionCode
    }

    val APP_VERSION_NAME: String by lazy {
        val info = getPackageInfo()
        // versionName can be null, so it is mapped to an empty string.
        info.versionName ?: ""
    }

    /**
     * Masking with 0xFF turns signed bytes into 0..255 before conversion. Single-digit results get
     * a leading zero, so -1 gives "ff" and 10 gives "0a". The output is lowercase.
     */
    private fun byte2HexString(bytes: ByteArray): String {
        val stringBuffer = StringBuffer()
        var temp: String?
        for (aByte in bytes) {
            temp = Integer.toHexString(aByte.toInt() and 0xFF)
            if (temp.length == 1) {
                stringBuffer.append("0")
            }
            stringBuffer.append(temp)
        }
        return stringBuffer.toString()
    }

    fun getAppSignUpperCase(pkgName: String?): String? {
        // A null or blank name returns null without querying the package manager.
        if (pkgName.isNullOrBlank()) return null
         return PackageSignUtil.getSignature(serviceCoreGlobalContext, pkgName)
    }

    @Deprecated("签名一般使用大写，替换方法时需要查看大小写对业务是否有影响",
        ReplaceWith(expression = "getAppSignUpperCase(pkgName)"))
    /**
     * Returns null when the package manager or name is missing, or when the lookup or digest
     * fails.
     */
    fun getSign(pkgName: String?): String? {
        var sign: String? = null
        val packageManager = serviceCoreGlobalContext?.packageManager
        if (packageManager != null && pkgName != null) {
            try {
                val packageInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
                val signatures = packageInfo.signatures
                val cert = signatures!![0]
                // If no provider supports this algorithm name, the catch below leaves sign as
                // null.
                val md = MessageDigest.getInstance("SHA256")
                val publicKey = md.digest(cert.toByteArray())
                // Lowercase hex, unlike getAppSignUpperCase, which is why the deprecation message
                // warns about letter case.
                sign = byte2HexString(publicKey)
            } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                Logger.d(TAG, "getSign :name not found")
            } catch (nsae: NoSuchAlgorithmException) {
                Logger.d(TAG, "getSign :NoSuchAlgorithmException")
            }
        }
        return sign
    }

    fun getPackageInfo(): PackageInfo {
        val result = try {
            val packageManager = serviceCoreGlobalContext.packageManager
                ?: return PackageInfo()
            packageManager.getPackageInfo(serviceCoreGlobalContext.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(TAG, e)
            PackageInfo()
        }
        return result
    }

    @Deprecated("方法名容易让人误解是获取当前应用的versionCode",
        ReplaceWith(expression = "getVersionCodeByPackageName"))
    fun getVersionCode(packageName: String): Long {
        return getVersionCodeByPackageName(packageName)
    }

    /**
     * 根据包名获取应用的versionCode
     */
    fun getVersionCodeByPackageName(packageName: String): Long {
        try {
            val packageManager: PackageManager = serviceCoreGlobalContext.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            // longVersionCode combines the major and minor version parts into one Long.
            return packageInfo.longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(TAG, "getVersionCodeByPackageName NameNotFoundException")
        }
        // 0 signals that the package was not found.
        return 0
    }

    /**
     * 根据包名获取应用的versionName
     */
    fun getVersionNameByPackageName(packageName: String): String {
        try {
            val packageManager: PackageManager = serviceCoreGlobalContext.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            return packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(TAG, "getVersionNameByPackageName NameNotFoundException")
        }
        return ""
    }

    /**
     * 判断对应的应用是否安装
     */
    fun isAppInstalled(packageName: String?): Boolean {
        return isExistOfPackage(packageName)
    }

    /**
     * 查询系统是否存在对应的包名
     *
     * 判断包名和app版本号大于等于传入的版本
     * 如果不传版本号 则只判断包名是否存在
     */
    @SuppressLint("NewApi")
    fun isExistOfPackage(packageName: String?, minVersion: String? = null): Boolean {
        if (packageName == null || packageName.isEmpty()) {
            return false
        }
        var version = 0L
        // A minVersion that is not a number becomes 0, so any installed version satisfies it. For
        // example, "abc" accepts every version.
        if (minVersion != null) {
            version = try {
                minVersion.toLong()
            } catch (e: NumberFormatException) {
                Logger.d(TAG, "$minVersion is not num")
                0L
            }
        }
        return try {
            val packageInfo =
                serviceCoreGlobalContext.packageManager.getPackageInfo(packageName, 0)
            // The version check applies only when minVersion is not blank. For example, with
            // minVersion "300", installed version 250 gives false and 300 gives true.
            if (!minVersion.isNullOrBlank()
                && packageInfo.longVersionCode < version) false else true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 判断指定的uri是否存在可跳转的app
     */
    fun isUriHasResolve(uri: String, pkgName: String? = null): Boolean {
        return try {
            // With MATCH_DEFAULT_ONLY, only activities that accept the default category count,
            // matching what an implicit start would find.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            if (!pkgName.isNullOrEmpty()) {
                // Restricts resolution to that one package, so the result says whether that app
                // handles the URI.
                intent.setPackage(pkgName)
            }
            val resolveInfoList = serviceCoreGlobalContext.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            resolveInfoList.isNotEmpty()
        } catch (e: NullPointerException) {
            Logger.e(TAG, "isUriHasResolve NullPointerException")
            false
        } catch (e: Exception) {
            Logger.e(TAG, "isUriHasResolve Exception")
            false
        }
    }

}
