/*
 * Decides whether a card can be shown by asking PackageManager about installed apps, their widget
 * receivers, version codes and the quick-engine platform version, and returns a FilterType naming
 * the first failing check. Widget checks go through isWidgetAvailable, which may remap
 * service-center express names, consults a shared cache and otherwise delegates to
 * checkWidgetExist. Only Valid results are cached, as "package/provider" keys in
 * installedProviders, and the whole cache is cleared once it is older than CACHE_TIME_LONG.
 * deleteAppProviders prunes that cache when a package is removed, and jsCardFilter runs the
 * JS-card checks.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import androidx.annotation.RequiresApi
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object HonorCardUtils {
    const val JS_TYPE = "3"
    const val QUICKENGINE_PACKAGE = "com.hihonor.quickengine"
    /**
     * Milliseconds, compared against an elapsedRealtime difference, so cached providers live for
     * 10 seconds.
     */
    private const val CACHE_TIME_LONG = 10000
    const val NORMAL_WIDGET_PROVIDER =
        "com.hihonor.express.presentation.widget.ExpressNormalAppWidgetProvider"
    private const val BIGGER_WIDGET_PROVIDER =
        "com.hihonor.express.presentation.widget.ExpressBiggerAppWidgetProvider"
    private const val TAG = "HonorCardUtils"
    const val EXPRESS_WIDGET_PATH: String =
        "com.hihonor.servicecardcenter.feature.express.presentation.widget."
    const val NORMAL_PROVIDER_NAME: String = "ExpressNormalAppWidgetProvider"

    const val PACKAGE_SERVICE_CENTER: String = "com.hihonor.servicecenter"

    /**
     * Stays null until the first isWidgetAvailable call; each entry joins package and provider
     * with File.separator, for example "com.a/com.a.Provider".
     */
    private var installedProviders: CopyOnWriteArrayList<String>? = null

    /**
     * elapsedRealtime value taken when the cache was last cleared or created.
     */
    private var lastUpdateProvidersTime: Long = 0L

    enum class FilterType {
        Valid,
        Invalid,
        MinVersion,
        WrongType,
        NullOrEmptyPackageName,
        NullOrEmptyVersionCode,
        NullOrEmptyShowUrl,
        AppNotExist,
        AppNotEnable,
        VersionCodeLow,
        ProviderNotExist
    }

    /**
     * Remapping happens only when packageName equals PACKAGE_SERVICE_CENTER and providerName
     * contains EXPRESS_WIDGET_PATH. In that case the package becomes this app's own package, and
     * the provider becomes NORMAL_WIDGET_PROVIDER if its name contains NORMAL_PROVIDER_NAME,
     * otherwise BIGGER_WIDGET_PROVIDER. Any other input is returned unchanged.
     */
    private fun getCorrectPackageOrClassName(
        context: Context,
        packageName: String,
        providerName: String,
        isPackageName: Boolean
    ): String {
        if (packageName == PACKAGE_SERVICE_CENTER && providerName.contains(EXPRESS_WIDGET_PATH)) {
            return if (isPackageName) {
                context.packageName
            } else {
                when {
                    providerName.contains(NORMAL_PROVIDER_NAME) -> NORMAL_WIDGET_PROVIDER
                    else -> BIGGER_WIDGET_PROVIDER
                }
            }
        }
        return if (isPackageName) packageName else providerName
    }

    /**
     * Checks run in a fixed order and the first failure is returned. A package that is not
     * installed makes getPackageInfo throw NameNotFoundException instead of returning a
     * FilterType, so callers must catch it.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    @Throws(PackageManager.NameNotFoundException::class)
    fun checkWidgetExist(
        context: Context,
        packageName: String?,
        providerName: String,
        versionCode: Long?
    ): FilterType {
        Logger.d(TAG, "checkWidgetExist packageName -> $packageName")
        if (packageName.isNullOrEmpty()) {
            return FilterType.NullOrEmptyPackageName
        }
        val packageManager = context.packageManager
        val pkgInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_RECEIVERS)
        // A package declaring no broadcast receivers has a null array, which is reported as
        // AppNotExist.
        if (pkgInfo.receivers == null) {
            Logger.i(TAG, "CardFilter isWidgetAvailable check -> no widget found!")
            return FilterType.AppNotExist
        }
        // A null applicationInfo is treated the same as a disabled app.
        if (pkgInfo.applicationInfo?.enabled != true) {
            return FilterType.AppNotEnable
        }
        val pkgVersionCode = pkgInfo.longVersionCode
        // A null versionCode skips this check. With installed 100 and required 120 the result is
        // VersionCodeLow, while 120 against 120 passes.
        if (versionCode != null && pkgVersionCode < versionCode) {
            Logger.i(TAG, "CardFilter isWidgetAvailable check -> version low!")
            return FilterType.VersionCodeLow
        }
        // The receiver class name must equal providerName exactly.
        val activityInfo = pkgInfo.receivers?.find { it.name == providerName }
        if (activityInfo == null) {
            Logger.i(TAG, "CardFilter isWidgetAvailable widget provider not exist!")
            return FilterType.ProviderNotExist
        }
        return FilterType.Valid
    }

    fun deleteAppProviders(packageName: String?) {
        if (packageName.isNullOrEmpty()) {
            Logger.i(TAG, "PACKAGE REMOVED deleteAppProviders packageName is null or empty")
            return
        }
        // Does nothing while the cache is null, and removes every key whose text contains
        // packageName anywhere.
        installedProviders?.removeIf { it.contains(packageName) }
    }

    /**
     * Returns -1 when the quick engine is not installed, has no meta-data, or the lookup throws.
     * An absent platformVersion key yields 0 from Bundle.getInt rather than -1.
     */
    fun getQuickEnginePlatformVersion(context: Context): Long =
        try {
            val platformVersion = context.packageManager
                ?.getApplicationInfo(QUICKENGINE_PACKAGE, PackageManager.GET_META_DATA)
                ?.metaData
                ?.getInt("platformVersion")?.toLong()
            Logger.d(TAG, "CardFilter QuickEngine ->platformVersion $platformVersion")
            platformVersion ?: -1L
        } catch (e: Exception) {
            Logger.e(TAG, e)
            -1L
        }

    @SuppressLint("NewApi")
    fun isExistOfApp(
        context: Context?,
        packageName: String?,
        versionCode: Long? = null
    ): Boolean {
        if (packageName.isNullOrEmpty() || context == null) {
            Logger.i(TAG, "CardFilter isExistOfApp, $packageName not found")
            return false
        }
        return try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            Logger.d(TAG, "CardFilter isExistOfApp, $packageName found")
            // A null versionCode means existence alone is enough; otherwise the installed
            // longVersionCode must be at least versionCode.
            versionCode == null || packageInfo.longVersionCode >= versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(TAG, "CardFilter isExistOfApp, $packageName not found")
            false
        }
    }

    @SuppressLint("NewApi")
    fun isWidgetAvailable(
        context: Context,
        packageName: String?,
        providerName: String?,
        versionCode: Long?,
        refreshCache: Boolean = false,
        isSupportHiBoardExpress: Boolean = false
    ): FilterType {
        // An empty provider is also reported as NullOrEmptyPackageName.
        if (packageName.isNullOrEmpty() || providerName.isNullOrEmpty()) {
            Logger.i(
                TAG,
                "CardFilter isWidgetAvailable false, packageName:$packageName, providerName" +
                        ":$providerName"
            )
            return FilterType.NullOrEmptyPackageName
        }
        var hiboardPackageName: String = packageName
        var hiboardProviderName: String = providerName
        if (isSupportHiBoardExpress) {
            // 智慧屏的packageName 和providerName需要修改为服务卡包下常量
            hiboardPackageName =
                getCorrectPackageOrClassName(context, packageName, providerName, true)
            hiboardProviderName =
                getCorrectPackageOrClassName(context, packageName, providerName, false)
        }
        // Example: last clear at 5000 and now 16000 gives a duration of 11000, which exceeds
        // 10000, so the cache is cleared. The refresh path never looks up the cache and always
        // re-queries PackageManager.
        val duration = SystemClock.elapsedRealtime() - lastUpdateProvidersTime
        if (installedProviders == null ||
            duration > CACHE_TIME_LONG ||
            refreshCache
        ) {
            Logger.d(TAG, "CardFilter isWidgetAvailable cached expired, refresh...$refreshCache")
            if (installedProviders != null) {
                installedProviders?.clear()
            } else {
                installedProviders = CopyOnWriteArrayList()
            }
            lastUpdateProvidersTime = SystemClock.elapsedRealtime()
        } else {
            // The lookup key is built from the possibly remapped names, matching the key added
            // below. A miss falls through to a full check.
            if (installedProviders?.contains("$hiboardPackageName${File.separator}$hiboardProviderName") == true) {
                Logger.i(TAG, "CardFilter isWidgetAvailable cached hit $hiboardProviderName!")
                return FilterType.Valid
            }
        }
        // Every exception, including NameNotFoundException for a missing package, becomes Invalid.
        val filterType = try {
            checkWidgetExist(
                context,
                hiboardPackageName,
                hiboardProviderName,
                versionCode
            )
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "CardFilter isWidgetAvailable false: $hiboardProviderName not found, versionCode:" +
                        "$versionCode "
            )
            FilterType.Invalid
        }
        // Non-Valid results are not cached, so failing widgets are re-checked on every call.
        if (filterType == FilterType.Valid) {
            installedProviders?.add("$hiboardPackageName${File.separator}$hiboardProviderName")
        }
        return filterType
    }

    fun jsCardFilter(
        context: Context,
        version: Long?,
        type: String,
        packageName: String?,
        versionCode: String?,
        showUrl: String?
    ): FilterType {
        // The first failing condition wins. For example, type "2" with a satisfied platform
        // version gives WrongType even when packageName is null.
        when {
            !jsCardPlatformVersionIsSatisfy(context, version) -> return FilterType.MinVersion
            type != JS_TYPE -> return FilterType.WrongType
            packageName.isNullOrEmpty() -> return FilterType.NullOrEmptyPackageName
            versionCode.isNullOrEmpty() -> return FilterType.NullOrEmptyVersionCode
            showUrl.isNullOrEmpty() -> return FilterType.NullOrEmptyShowUrl
            else -> return FilterType.Valid
        }
    }

    /**
     * 判断JS卡片平台版本是否满足
     * 当平台版本不能获取的时候默认版本满足
     */
    fun jsCardPlatformVersionIsSatisfy(
        context: Context,
        cardMinPlatformVersion: Long?
    ): Boolean {
        // 为空代表不验证平台版本
        if (cardMinPlatformVersion == null) {
            return true
        }
        val quickenginePlatformVersion = getQuickEnginePlatformVersion(context)
        // 可以获取的话验证平台版本
        if (quickenginePlatformVersion != -1L) {
            // Example: minimum 1070 against platform 1060 gives false, while 1060 against 1060
            // gives true.
            return cardMinPlatformVersion <= quickenginePlatformVersion
        }
        return true
    }
}
