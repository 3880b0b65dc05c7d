/*
 * Reads one value from the manifest meta-data of a package, which getSupportBizValue takes from
 * the second element of the pair that HosBaseSdkUtil.actionAndPackageNamePair returns. An empty
 * package name returns null at once, and getMetaData returns null when the package is not found,
 * has no meta-data or lacks the key. The value comes back as stored, so the caller has to check
 * its type.
 */
package com.hihonor.hos.utils

import android.content.Context
import android.content.pm.PackageManager
import com.hihonor.hos_sdk_base.utils.HosBaseSdkUtil

object HosGetMetaDataUtil {
    private fun getMetaData(context: Context, pkgName: String, metaDataKey: String): Any? {
        var value: Any? = null
        // Only NameNotFoundException is caught; it is logged, and the null start value is
        // returned.
        try {
            val info = context.packageManager.getApplicationInfo(
                pkgName,
                PackageManager.GET_META_DATA
            )
            val metaData = info.metaData
            if (null != metaData) {
                // A key that is not in the bundle leaves value null.
                value = metaData[metaDataKey]
            }
            AppLogger.log("loadSceneBizResource->getMetaData:%s", value)
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.log("loadSceneBizResource->getMetaData exception:%s,", e.message)
        }
        return value
    }

    fun getSupportBizValue(context: Context, metaDataKey: String): Any? {
        val pair = HosBaseSdkUtil.actionAndPackageNamePair(
            context
        )
        val pkgName = pair.second
        if (pkgName.isEmpty()) {
            AppLogger.log("loadSceneBizResource->getSupportBizValue, pkgName is empty")
            return null
        }
        val result = getMetaData(context, pkgName, metaDataKey)
        // The API-level check is only logged here and does not change the result.
        AppLogger.log(
            "loadSceneBizResource->getSupportBizValue: %s, isApiLevel38: %s, pkgName: %s",
            result, HosBaseSdkUtil.isApiLevel38(), pkgName
        )
        return result
    }
}
