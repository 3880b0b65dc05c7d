/*
 * Reads the device's OS facts from system properties and the build manufacturer: the UI mode, the
 * magic API level, the ROM version, and whether it is an Honor device and a new one. It also opens
 * two system settings pages. getMagicApiLevel is the hub: the version checks and
 * openNetSettingsDialog all call it, and it reads properties on every call unless honorApiLevel
 * holds a positive override. romVersion is the only cached value; the first getRomVersionName that
 * finds it null or empty fills it.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import java.util.Locale

object OSUtils {
    /**
     * When this is set to a positive value, getMagicApiLevel returns it without reading
     * properties. Null or a value of 0 or less falls through to the property read.
     */
    @JvmField
    var honorApiLevel: Int? = null

    /**
     * The cache of getRomVersionName. While it is null or empty, each call reads the property
     * again and stores what it returns.
     */
    @JvmField
    var romVersion: String? = null

    @JvmStatic
    fun getDeviceMode(): Int {
        // -1 is kept when the property holds neither name, or when the read throws. For example, a
        // null result fails the String cast and lands in the catch.
        var mode = -1
        try {
            val magicOSEnhance = 1
            val MAGIC_UI = 2
            // SystemProperties.get is static, so the receiver passed to invoke below is ignored.
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getDeclaredMethod("get", String::class.java)
            val targetProp =
                method?.invoke(method, SystemProps.versionKeyPrefix) as String
            // An empty property gives 1. A value containing "MagicUI" or "MagicOS" gives 2, and
            // any other value gives -1.
            if (!TextUtils.isEmpty(targetProp)) {
                mode = if (targetProp.contains("MagicUI") || targetProp.contains("MagicOS")) MAGIC_UI else -1
            } else {
                mode = magicOSEnhance
            }
            Logger2.debug("OSUtils", "getDeviceMode targetProp:$targetProp ")
        } catch (e: Throwable) {
            ExceptionLogger.report(e, StringBuilder("getDeviceMode Exception"), "OSUtils")
        }

        LogHelper.logErrorWithCode("getDeviceMode mode: ", mode, "OSUtils")
        return mode
    }

    @JvmStatic
    fun getMagicApiLevel(): Int {
        val apiLevel = honorApiLevel
        if (apiLevel != null && apiLevel > 0) {
            FontChecker.logInt(
                "getMagicApiLevel() -> mHonorApiLevel: ",
                apiLevel,
                "OSUtils"
            )
            return apiLevel
        }
        // This is not cached. Only a 0 from the primary property falls back to the hw property,
        // and the fallback's value is returned as it is, 0 included.
        var magicLevel =
            SystemProps.getSystemPropertyInt2("ro.build.magic_api_level")
        if (magicLevel == 0) {
            Logger2.debug("OSUtils", "getMagicApiLevel() -> Fallback hw")
            magicLevel =
                SystemProps.getSystemPropertyInt2("ro.build.hw_magic_api_level")
        }

        LogHelper.logErrorWithCode(
            "getMagicApiLevel() | magicLevel: ",
            magicLevel,
            "OSUtils"
        )
        return magicLevel
    }

    @JvmStatic
    fun getRomVersionName(): String? {
        val cachedVersion = romVersion
        // A read that returned the default "Empty" is non-empty, so it is cached like a real
        // version; only null or "" lead to a new read.
        if (!cachedVersion.isNullOrEmpty()) {
            LogHelper.logWithTag(
                StringBuilder("getRomVerisonName() mRomVersion: "),
                romVersion,
                "OSUtils"
            )
            return romVersion
        }
        Logger2.debug(
            "PropReflection",
            "getSystemProperty() | propertyName: ro.build.version.magic | defValue: Empty"
        )
        romVersion = SystemProps.getSystemProperty2(
            SystemProps.propClassName,
            "ro.build.version.magic",
            "Empty"
        )
        return romVersion
    }

    @JvmStatic
    val isHonorDevice2: Boolean
        get() {
            // The match ignores case, so "honor" and "Honor" both count.
            val isHonorDevice = Build.MANUFACTURER.equals("HONOR", ignoreCase = true)
            BooleanLogger.log(
                "isHonorDevice(): isHonorDevice=",
                isHonorDevice,
                "OSUtils"
            )
            return isHonorDevice
        }

    @JvmStatic
    val isHonorNewDevice2: Boolean
        get() {
            // This ends true only on an Honor device whose version property comes back null or
            // empty. Inside the if, the !isHonorDevice2 term is false, so the result rests on the
            // emptiness test. An empty value of the same property is what makes getDeviceMode
            // return 1.
            var isHonorNewDevice = false
            if (isHonorDevice2) {
                val versionKey = SystemProps.versionKeyPrefix
                Logger2.debug(
                    "OSUtils",
                    "isHonorOldDevice(): buildVersion="
                            + SystemProps.getSystemProperty2(
                        "android.os.SystemProperties",
                        versionKey,
                        null
                    )
                )
                isHonorNewDevice = (!isHonorDevice2
                        || (TextUtils.isEmpty(
                    SystemProps.getSystemProperty2(
                        "android.os.SystemProperties",
                        versionKey,
                        null
                    )
                )))
            }
            Logger2.info("OSUtils", "isHonorNewDevice(): isHonorNewDevice=$isHonorNewDevice")
            return isHonorNewDevice
        }

    @JvmStatic
    val isMagic6orLater2: Boolean
        get() {
            val magicLevel = getMagicApiLevel()
            LogHelper.logErrorWithCode(
                "isMagic6orLater() | magicLevel: ",
                magicLevel,
                "OSUtils"
            )
            // The thresholds compare the raw level: 33 here, 37 and 40 below. isMagicEarlyThan62
            // is the exact complement of this check, so level 32 passes it and 33 passes this one.
            return magicLevel >= 33
        }

    @JvmStatic
    val isMagic7dot2orLater2: Boolean
        get() {
            val magicLevel = getMagicApiLevel()
            LogHelper.logErrorWithCode(
                "isMagic7dot2orLater() | magicLevel: ",
                magicLevel,
                "OSUtils"
            )
            return magicLevel >= 37
        }

    @JvmStatic
    fun isMagic9orLater2(): Boolean {
        val magicLevel = getMagicApiLevel()
        LogHelper.logErrorWithCode(
            "isMagic9orLater() | magicLevel: ",
            magicLevel,
            "OSUtils"
        )
        return magicLevel >= 40
    }

    @JvmStatic
    fun isMagicEarlyThan62(): Boolean {
        val magicLevel = getMagicApiLevel()
        LogHelper.logErrorWithCode(
            "isMagicEarlyThan6() | magicLevel: ",
            magicLevel,
            "OSUtils"
        )
        return magicLevel < 33
    }


    @JvmStatic
    fun openNetSettingsDialog(context: Activity): Boolean {
        /*跳转至设置页面*/
        val useHonorUi: String = try {
            // The brand is looked up only below level 33. getIdentifier gives 0 when "BRAND" is
            // absent from androidhwext, getString(0) then throws, and the catch falls back to
            // "use_magic_ui".
            if (isMagicEarlyThan62()) {
                val brand = context.resources.getString(
                    context.resources.getIdentifier("BRAND", "string", "androidhwext")
                )

                // For example, a brand of "HONOR" gives the extra name "use_honor_ui"; the
                // lowercasing uses the default locale.
                if (brand.isNotEmpty()) {
                    "use_" + brand.lowercase(Locale.getDefault()) + "_ui"
                } else {
                    "use_magic_ui"
                }
            } else {
                "use_magic_ui"
            }
        } catch (exception: Exception) {
            PrivacyLogger.logWarnException(
                exception,
                StringBuilder("getUseHonorUiExtraName() | Exception: "),
                "OSUtils"
            )
            "use_magic_ui"
        }

        Logger2.info("OSUtils", "openNetSettingsDialog() | useHonorUi: $useHonorUi")
        val intentTemp = Intent("android.settings.WIRELESS_SETTINGS")
        // The chosen name carries the boolean true. Only an ActivityNotFoundException turns into
        // false; other exceptions from startActivity propagate to the caller.
        intentTemp.putExtra(useHonorUi, true)
        return try {
            context.startActivity(intentTemp)
            true
        } catch (e: ActivityNotFoundException) {
            Logger2.error("OSUtils", "openNetSettingsDialog() Exception: ", e)
            false
        }
    }

    /** The same check as isMagic6orLater2, for callers that call it as a method. */
    @JvmStatic
    fun isMagic6orLater(): Boolean = isMagic6orLater2

    /** The same check as isHonorNewDevice2. */
    @JvmStatic
    fun isNewDevice(): Boolean = isHonorNewDevice2

    /** A device runs MagicOS (or Magic UI) when it reports a magic API level above 0. */
    @JvmStatic
    fun isMagicOs(): Boolean = getMagicApiLevel() > 0

    /**
     * The change-over to the Honor OAID is finished on a new Honor device, which never had the
     * old OAID; every other device is still in the first phase.
     */
    @JvmStatic
    fun isOaidTransitionFinished(): Boolean = isHonorNewDevice2

    /**
     * Opens the system page of the given package's settings, where its permissions are granted.
     * Returns false when nothing handles that page.
     */
    @JvmStatic
    fun gotoAppPermissionSettings(context: Context, packageName: String): Boolean {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the settings page in its own task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Logger2.error("OSUtils", "gotoAppPermissionSettings() Exception: ", e)
            false
        }
    }
}
