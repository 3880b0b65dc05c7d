/*
 * Reaches device-specific framework classes by reflection and turns every failure into a fallback
 * value instead of an exception. Each class name has a pattern twin. The fold-screen and keystore
 * methods put the pattern, not the real name, into their warning text. The two constants are read
 * once, while the object initializes, through getIntConstant. A device lacking the fold-screen
 * class therefore gets 0 for both, and getDisplayMode2 returns that 0 when it fails.
 */
package com.hihonor.quickengine

object HwReflection {
    const val EMUI_BRAND = "emui"

    const val APP_MARKET_PACKAGE = "com.huawei.appmarket"

    const val SYSTEM_PROPERTIES_CLASS = "com.huawei.android.os.SystemPropertiesEx"
    const val SYSTEM_PROPERTIES_CLASS_PATTERN = "com.{h*}.android.os.SystemPropertiesEx"

    const val KEYSTORE_PROVIDER_CLASS =
        "com.huawei.security.keystore.HwUniversalKeyStoreProvider"
    const val KEYSTORE_PROVIDER_CLASS_PATTERN =
        "com.{h*}.security.keystore.HwUniversalKeyStoreProvider"

    const val TOOLBAR_CLASS = "huawei.android.widget.HwToolbar"
    const val TOOLBAR_CLASS_PATTERN = "{h*}.android.widget.HwToolbar"

    const val PACKAGE_MANAGER_CLASS = "com.huawei.android.app.PackageManagerEx"
    const val PACKAGE_MANAGER_CLASS_PATTERN = "com.{h*}.android.app.PackageManagerEx"

    const val NOTCH_UTIL_CLASS = "com.huawei.android.util.HwNotchSizeUtil"
    const val NOTCH_UTIL_CLASS_PATTERN = "com.{h*}.android.util.HwNotchSizeUtil"

    const val LAYOUT_PARAMS_CLASS =
        "com.huawei.android.view.WindowManagerEx\$LayoutParamsEx"
    const val LAYOUT_PARAMS_CLASS_PATTERN =
        "com.{h*}.android.view.WindowManagerEx\$LayoutParamsEx"

    const val DISPLAY_SIDE_REGION_CLASS = "com.huawei.android.view.DisplaySideRegionEx"
    const val DISPLAY_SIDE_REGION_CLASS_PATTERN =
        "com.{h*}.android.view.DisplaySideRegionEx"

    const val FOLD_SCREEN_MANAGER_CLASS = "com.huawei.android.fsm.HwFoldScreenManagerEx"
    const val FOLD_SCREEN_MANAGER_CLASS_PATTERN =
        "com.{h*}.android.fsm.HwFoldScreenManagerEx"

    /**
     * Evaluated during object initialization. It is 0 when the field cannot be read, and it is
     * also the fallback result of getDisplayMode2.
     */
    @JvmField
    val DISPLAY_MODE_UNKNOWN = getIntConstant("DISPLAY_MODE_UNKNOWN")

    @JvmField
    val FOLD_STATE_UNKNOWN = getIntConstant("FOLD_STATE_UNKNOWN")

    /**
     * Invokes the static getDisplayMode with a null receiver. A missing class or method, a call
     * that throws, and a result that is not an Int all land in the catch.
     */
    @JvmStatic
    fun getDisplayMode2(): Int {
        return try {
            Class.forName(FOLD_SCREEN_MANAGER_CLASS).getDeclaredMethod("getDisplayMode")?.invoke(null) as Int
        } catch (error: Throwable) {
            Logger3.warn("HwReflection", "reflect $FOLD_SCREEN_MANAGER_CLASS_PATTERN.getDisplayMode() exception: ${error.message}")
            DISPLAY_MODE_UNKNOWN
        }
    }

    /**
     * Reads a static field, made accessible first so non-public fields can also be read. Any
     * failure is logged through LogHelper and yields 0.
     */
    @JvmStatic
    fun getIntConstant(constName: String): Int {
        val className = FOLD_SCREEN_MANAGER_CLASS
        try {
            val field = Class.forName(className).getDeclaredField(constName)
            if (field != null) {
                field.isAccessible = true
                return field.get(null) as Int
            }
        } catch (e: Throwable) {
            LogHelper.logException(
                e,
                StringBuilder("reflect ").append(className).append('.').append(constName).append(" exception: "),
                "HwReflection"
            )
        }
        return 0
    }

    /**
     * Failures are only logged, so callers get no sign of whether the provider was installed.
     */
    @JvmStatic
    fun installKeyStoreProvider() {
        try {
            Class.forName(KEYSTORE_PROVIDER_CLASS).getDeclaredMethod("install")?.invoke(null)
        } catch (error: Throwable) {
            Logger3.warn("HwReflection", "reflect $KEYSTORE_PROVIDER_CLASS_PATTERN.install() exception: ${error.message}")
        }
    }

    /**
     * Any failure, including a result that is not a Boolean, reports the device as not foldable.
     */
    @JvmStatic
    fun isFoldableDevice(): Boolean {
        return try {
            Class.forName(FOLD_SCREEN_MANAGER_CLASS).getDeclaredMethod("isFoldable")?.invoke(null) as Boolean
        } catch (error: Throwable) {
            Logger3.warn("HwReflection", "reflect $FOLD_SCREEN_MANAGER_CLASS_PATTERN.isFoldable() exception: ${error.message}")
            false
        }
    }
}
