/*
 * Answers device questions (ROM properties, model, brand, form factor, fold and display state,
 * notch and theme type) from system properties, resources and reflection. Most answers are cached
 * in lazy properties for the life of the process. Many checks first consult isLowMagicVersion,
 * which comes from magicApiLevel parsed out of MAGIC_API_VERSION; below level 33 they return false
 * or take an older path. whatEquipment combines the form-factor checks with the current
 * orientation into one EQUIPMENTTYPE code. Vendor-specific class names are built from EM_VENDOR,
 * which is read from a resource and has a fallback.
 */
package com.hihonor.servicecore.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.hihonor.android.util.HwNotchSizeUtil
import com.hihonor.servicecore.utils.config.BuildConfigEx
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext

/**
 * Device utilities.
 */
object DeviceUtils {
    private const val TAG = "DeviceUtils"

    private const val LOG_TAG = "DeviceUtils"

    /**
     * The three names below are passed together to getIdentifier: the resource named BRAND or
     * VENDOR, of type string, in the androidhwext package.
     */
    private const val DEVICE_ANDROID_EXT = "androidhwext"
    private const val DEVICE_BRAND = "BRAND"
    private const val DEVICE_VENDOR = "VENDOR"
    private const val DEVICE_STRING = "string"
    /**
     * The two theme defaults differ on purpose. If both theme lookups fail, isPerfectionTheme
     * compares -2 with -1 and stays false.
     */
    private const val THEME_TYPE_INT_VALUE_DEFAULT_VALUE = -1
    private const val THEME_TYPE_ZHIZHEN = "THEME_TYPE_ZHIZHEN"
    private const val CURRENT_THEME_TYPE_DEFAULT_VALUE = -2
    private const val METHOD_NAME_GETTHEMETYPE = "getThemeType"
    private const val THEME_TAG = "themeType"

    /**
     * Each address key is used both as the system property name and as the SharedPreferences key
     * inside the file named by the matching MOCK_*_FILE constant.
     */
    private const val MOCK_TRACK_ADDRESS = "servicecenter.trackEvent.address"
    private const val MOCK_TRACK_FILE = "MOCK_TRACK"
    private const val MOCK_DATA_ADDRESS = "servicecenter.address"
    private const val MOCK_DATA_FILE = "MOCK_DATA"
    /**
     * A getFoldScreenType result equal to this value marks a flip device. A foldable with any
     * other fold type counts as a landscape device.
     */
    private const val VERTICAL_INWARD_FOLD = 2
    private const val DEVICE_CHARACTER = "ro.build.characteristics"
    /**
     * Built on first use from EM_VENDOR, so the vendor resource lookup runs then rather than when
     * the object is initialised.
     */
    private val CLASS_NAME_RESOURCESEX by lazy {
        "com.${EM_VENDOR}.android.content.res.ResourcesEx"
    }

    /**
     * EquipTypeEnum class.
     *
     */
    object EQUIPMENTTYPE {
        /**
         * horizontally screen, fold screen.
         */
        const val FOLDSCREEN_H = 51

        /**
         * vertically screen, fold screen.
         */
        const val FOLDSCREEN_V = 34

        /**
         * vertically screen, straight four.
         */
        const val PHONE_V = 0

        /**
         * horizontally screen, straight four.
         */
        const val PHONE_H = 17

        /**
         * vertically screen, flip screen.
         */
        const val FLIPSCREEN_V = 102

        /**
         * horizontally screen, flip screen.
         */
        const val FLIPSCREEN_H = 119

        /**
         * vertically screen, Pad.
         */
        const val PAID_V = 68

        /**
         * horizontally screen, Pad.
         */
        const val PAID_H = 85
    }


    /**
     * SDK version.
     */
    const val SDK_VERSION: Int = 33

    /**
     * Magic UI version.
     */
    val MAGIC_UI_VERSION: String by lazy {
        HnFrameworkUtils.getSystemProperty("ro.build.version.magic") ?: ""
    }

    /**
     * Cache for isPad. It stays null, and the property is read again, while the property returns
     * null.
     */
    private var padInfo: String? = null

    /**
     * ROM build version.
     */
    val ROM_BUILD_VERSION by lazy {
        // Below API level 33 this reads the older ROM property. Otherwise it reads the same key as
        // MAGIC_UI_VERSION. A missing property yields "".
        if (isLowMagicVersion) {
            return@lazy HnFrameworkUtils.getSystemProperty("ro.build.version.emui")
            ?: ""
        }
        return@lazy HnFrameworkUtils.getSystemProperty("ro.build.version.magic")
            ?: ""
    }

    /**
     * Model.
     */
    val MODEL: String by lazy {
        HnFrameworkUtils.getSystemProperty("ro.product.model") ?: ""
    }

    /**
     * Device brand.
     */
    val BRAND: String by lazy {
        // Build.BRAND is used only on low versions and only when the property is empty. On newer
        // versions an empty property stays "".
        var brand = HnFrameworkUtils.getSystemProperty("ro.product.brand") ?: ""
        if (isLowMagicVersion && brand == "") {
            brand = Build.BRAND
        }
        brand
    }

    /**
     * Returned by getNotchSize when any reflective step fails, giving a width and height of zero.
     */
    private val notchSizeArray = intArrayOf(0, 0)

    /**
     * Ev address
     */
    val EV by lazy {
        // When isSSLSafe is true the result is always "", and neither the property nor the
        // preferences are read.
        when (BuildConfigEx.isSSLSafe()) {
            true -> ""
            else -> {
                // A non-empty property wins and is saved. An empty one falls back to the saved
                // value, and null from getString becomes "". For example, a run with the property
                // set to X stores X, and a later run without the property still returns X. This is
                // decided once per process.
                var exp = HnFrameworkUtils.getSystemProperty(MOCK_DATA_ADDRESS, null) ?: ""
                Logger.d(TAG, "servicecenter.address systemPropertiesGet:$exp")
                if (exp.isEmpty()) {
                    exp = SPUtils.getString(serviceCoreGlobalContext, MOCK_DATA_FILE, MOCK_DATA_ADDRESS, "") ?: return@lazy ""
                } else {
                    SPUtils.save(serviceCoreGlobalContext, MOCK_DATA_FILE, MOCK_DATA_ADDRESS, exp)
                }
                exp
            }
        }
    }

    /**
     * TEV address.
     */
    val TEV by lazy {
        // Same resolution as EV but with the MOCK_TRACK keys, so the two addresses are stored and
        // overridden independently.
        when (BuildConfigEx.isSSLSafe()) {
            true -> ""
            else -> {
                var exp = HnFrameworkUtils.getSystemProperty(MOCK_TRACK_ADDRESS, null) ?: ""
                Logger.d(TAG, "servicecenter.trackEvent.address systemPropertiesGet:$exp")
                if (exp.isEmpty()) {
                    exp = SPUtils.getString(serviceCoreGlobalContext, MOCK_TRACK_FILE, MOCK_TRACK_ADDRESS, "") ?: return@lazy ""
                } else {
                    SPUtils.save(serviceCoreGlobalContext, MOCK_TRACK_FILE, MOCK_TRACK_ADDRESS, exp)
                }
                exp
            }
        }
    }

    /**
     * Whether this device is perfection theme.
     */
    val isPerfectionTheme by lazy {
        // Short-circuits, so on low versions neither reflective theme lookup runs.
        !isLowMagicVersion && getThemeType() == getThemeTypeIntValue(THEME_TYPE_ZHIZHEN)
    }

    /**
     * Device type.
     */
    val DEVICE_TYPE by lazy {
        // Computed once from isTablet; orientation plays no part.
        if (isTablet()) {
            "PAD"
        } else {
            "PHONE"
        }
    }

    /**
     * Android magic api version.
     */
    val MAGIC_API_VERSION by lazy {
        // The default "" makes a missing property parse to magicApiLevel 1 below.
        HnFrameworkUtils.getSystemProperty("ro.build.magic_api_level", "") ?: ""
    }

    /**
     * Magic api level.
     */
    val magicApiLevel by lazy {
        // Empty gives 1, a number such as "40" gives 40, and text such as "abc" throws
        // NumberFormatException, which is caught and also gives 1.
        try {
            val magicApiVersion = MAGIC_API_VERSION
            Log.i(LOG_TAG, "APIlevel : $magicApiVersion ")
            if (!TextUtils.isEmpty(magicApiVersion)) {
                magicApiVersion.toInt()
            } else {
                1
            }
        } catch (e: Exception) {
            Log.e(TAG, "$TAG get magicApiVersion error ${e.message}")
            1
        }
    }

    /**
     * Is low magic version, magic api level lower than 33.
     */
    val isLowMagicVersion by lazy {
        // With the fallback level 1 this is true, so most fold and display checks return false.
        magicApiLevel < 33
    }

    /**
     * EM_BRAND
     */
    val EM_BRAND: String? by lazy {
        // Resolved once. initBrandEx yields "" on failure.
        initBrandEx()
    }

    /**
     * EM_VENDOR
     */
    val EM_VENDOR: String? by lazy {
        // Resolved once. initVendorEx falls back to a fixed vendor string, so the reflective class
        // names always have a segment.
        initVendorEx()
    }

    /**
     * Loads the notch helper class named with EM_VENDOR and calls its no-argument
     * hasNotchInScreen. Reflection exceptions are not caught here and reach the caller of isNotch.
     */
    private fun hasNotchInScreen(): Boolean {
        val hardWareClass = Class.forName("com.${EM_VENDOR}.android.util.HwNotchSizeUtil")
        val hardWareManger = hardWareClass.newInstance()
        val geTnotchSizeFunc = hardWareClass.getMethod("hasNotchInScreen")
        return geTnotchSizeFunc.invoke(hardWareManger) as Boolean
    }

    /**
     * initBrand
     */
    fun initBrandEx(): String {
        return try {
            // getIdentifier returns 0 when the resource does not exist, and getString(0) then
            // throws Resources.NotFoundException. That is caught below and turned into the
            // fallback.
            val brandStr = serviceCoreGlobalContext.resources.getString(
                serviceCoreGlobalContext.resources.getIdentifier(
                    DEVICE_BRAND,
                    DEVICE_STRING,
                    DEVICE_ANDROID_EXT
                )
            )
            Log.i("initBrandEx", "initBrand ,brandStr = $brandStr")
            brandStr
        } catch (e: Throwable) {
            Log.w("initBrandEx", "initBrand error${e.message}")
            ""
        }
    }

    /**
     * initVendor
     */
    fun initVendorEx(): String {
        return try {
            val vendorStr = serviceCoreGlobalContext.resources.getString(
                serviceCoreGlobalContext.resources.getIdentifier(
                    DEVICE_VENDOR,
                    DEVICE_STRING,
                    DEVICE_ANDROID_EXT
                )
            )
            Log.i("initVendorEx", "initVendor,vendorStr = $vendorStr")
            vendorStr
        } catch (e: Throwable) {
            // Unlike initBrandEx, failure yields a vendor name rather than "".
            Log.w("initVendorEx", "initVendor error${e.message}")
            "hihonor"
        }
    }

    /**
     * Get screen notch size
     *
     * @return (w, h)
     */
    fun getNotchSize(context: Int): IntArray {
        // When EM_VENDOR equals the fallback vendor string, the overload taking the Int argument
        // is called; any other vendor uses the no-argument overload. A missing class or method, or
        // a result that is not an IntArray, returns notchSizeArray.
        try {
            val hardWareClass = Class.forName("com.${EM_VENDOR}.android.util.HwNotchSizeUtil")
            val hardWareManger = hardWareClass.newInstance()
            if ("hihonor" == EM_VENDOR) {
                val geTnotchSizeFunc = hardWareClass.getMethod("getNotchSize", Int::class.java)
                val notchSize = geTnotchSizeFunc.invoke(hardWareManger, context)
                return notchSize as IntArray
            }

            val geTnotchSizeFunc = hardWareClass.getMethod("getNotchSize")
            val notchSize = geTnotchSizeFunc.invoke(hardWareManger)
            return notchSize as IntArray
        } catch (exp: Exception) {
            return notchSizeArray
        }
    }

    /**
     * Flip device.
     * @return true: device is flip ,false:not is flip
     */
    fun isFlipDevice(): Boolean {
        // Reads the fold type on every call, so nothing is cached here.
        if (isLowMagicVersion) {
            return false
        }
        val foldScreenType = HnFrameworkUtils.getFoldScreenType()
        return foldScreenType == VERTICAL_INWARD_FOLD
    }

    /**
     * Fold device.
     * @return true: device is fold ,false:not is fold
     */
    @Deprecated("使用isLandScapeDevice 判断是否是左右展开的折叠屏")
    fun isFoldable(): Boolean {
        // Always false on low versions, whatever the hardware.
        if (isLowMagicVersion) {
            return false
        }
        return HnFrameworkUtils.isFoldable()
    }

    /**
     * Display mode full screen.
     */
    fun isFullDisplayMode(): Boolean {
        if (isLowMagicVersion) {
            return false
        }
        // Compares the current display mode with the full-mode constant on every call, so the
        // result follows the present fold state.
        return HnFrameworkUtils.getDisplayMode() == HnFrameworkUtils.getDisplayModeFull()
    }

    /**
     * Is ft and open state.
     */
    fun isTahitiAndOpenState(): Boolean {
        if (isLowMagicVersion) {
            return false
        }
        // isFoldingScreenFull repeats the low-version check, so this guard only saves the call.
        return isFoldingScreenFull()
    }

    /**
     * Is tablet.
     */
    fun isTablet(): Boolean {
        // Reads the property on every call, unlike isPad, which caches it. The default "" makes a
        // missing property return false.
        return "tablet" == HnFrameworkUtils.getSystemProperty(DEVICE_CHARACTER, "")
    }

    /**
     * 横向展开折叠屏
     */
    fun isLandScapeDevice(): Boolean {
        if (isLowMagicVersion) {
            return false
        }
        // True only for a foldable whose fold type is not the flip value.
        return HnFrameworkUtils.isFoldable() &&
                HnFrameworkUtils.getFoldScreenType() !=
                VERTICAL_INWARD_FOLD
    }

    /**
     * 判断设备是Tablet
     * 或 手机是ft设备且ft展开状态
     */
    fun isOpenTahitiOrPad(): Boolean {
        // A tablet returns true without consulting fold state.
        return if (isTablet()) {
            true
        } else {
            isTahitiAndOpenState()
        }
    }

    /**
     * 判断设备是Tablet且当前Activity在竖屏状态下
     * 或 手机是ft设备且ft展开状态
     */
    fun isTahitiAndOpenStateOrPadVertical(context: Context): Boolean {
        // && binds tighter than ||, so this reads as open fold state, or a pad in portrait.
        return isTahitiAndOpenState() ||
                isPad() && context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Is flip device screen full.
     */
    fun isFlipDeviceScreenFull(): Boolean {
        // Both parts go through isLowMagicVersion, so this is false on low versions.
        return isFlipDevice() && isFullDisplayMode()
    }

    /**
     * Is inner folding screen full.
     */
    fun isInnerFoldingScreenFull(): Boolean {
        // Uses exactly the same checks as isFlipDeviceScreenFull, so the two always agree.
        return isFlipDevice() && isFullDisplayMode()
    }

    /**
     * Is landscape device,left and right folding and not full screen
     * @return true or false
     */
    fun isLandScapeDeviceScreenFold(): Boolean {
        //横屏手机以及非左右展开的屏返回否
        return isLandScapeDevice() && !isFullDisplayMode()
    }

    /**
     * Is folding screen full.
     */
    fun isFoldingScreenFull(): Boolean {
        // On newer versions this is true only for a landscape foldable currently in full display
        // mode.
        if (isLowMagicVersion) {
            return false
        }
        return isLandScapeDevice() && isFullDisplayMode()
    }

    /**
     * Is notch device.
     */
    fun isNotch(): Boolean {
        // Low versions use the reflective helper from hasNotchInScreen. Newer versions call
        // HwNotchSizeUtil directly.
        return if (isLowMagicVersion) {
            hasNotchInScreen()
        } else {
            HwNotchSizeUtil.hasNotchInScreen()
        }
    }

    /**
     * Base device type
     * @param context The caller's context.
     * @return EquipType
     */
    fun whatEquipment(context: Context?): Int {
        // A null context skips all checks and returns PHONE_V below.
        if (context != null) {
            return if (isLowMagicVersion) {
                // Only pad against phone by orientation. An orientation that is neither portrait
                // nor landscape fails both pad branches and the portrait branch, ending at PHONE_H
                // even on a pad.
                when {
                    //匹选pad竖屏
                    isPad() && context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_PORTRAIT -> {
                        EQUIPMENTTYPE.PAID_V
                    }

                    //匹选pad横屏
                    isPad() && context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_LANDSCAPE -> {
                        EQUIPMENTTYPE.PAID_H
                    }

                    //匹选仅竖屏使用手机和平板
                    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT ->
                        {
                        EQUIPMENTTYPE.PHONE_V
                    }

                    else -> {
                        EQUIPMENTTYPE.PHONE_H
                    }
                }
            } else {
                // Branch order matters. A landscape foldable that is folded in portrait matches
                // the first branch and returns PHONE_V before the FOLDSCREEN branches are tried,
                // so only its full-mode state reaches FOLDSCREEN_V or FOLDSCREEN_H.
                when {
                    // 新一代折叠屏竖屏和展开屏竖屏，在手机和平板的概念都一样
                    (isFlipDeviceScreenFull() || isLandScapeDeviceScreenFold()) && context.resources
                        .configuration.orientation == Configuration.ORIENTATION_PORTRAIT -> {
                        EQUIPMENTTYPE.PHONE_V
                    }

                    (isFlipDeviceScreenFull() || isLandScapeDeviceScreenFold()) && context.resources
                        .configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ->
                        {
                        EQUIPMENTTYPE.PHONE_H
                    }

                    //左右折叠屏设备
                    isLandScapeDevice() && context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_PORTRAIT ->
                            {
                        EQUIPMENTTYPE.FOLDSCREEN_V
                    }

                    // Reached by a landscape foldable in full display mode, because the folded
                    // state was taken above.
                    isLandScapeDevice() && context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_LANDSCAPE ->
                            {
                        EQUIPMENTTYPE.FOLDSCREEN_H
                    }

                    //新一代折叠屏设备
                    isFlipDevice() && context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_PORTRAIT ->
                            {
                        EQUIPMENTTYPE.FLIPSCREEN_V
                    }

                    // Only a flip device not in full display mode gets here, since the full case
                    // returned PHONE_V or PHONE_H earlier.
                    isFlipDevice() && context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_LANDSCAPE ->
                            {
                        EQUIPMENTTYPE.FLIPSCREEN_H
                    }

                    //匹选pad竖屏
                    isPad() && context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_PORTRAIT ->
                        {
                        // Only devices that are neither landscape foldables nor flip devices reach
                        // the pad branches.
                        EQUIPMENTTYPE.PAID_V
                    }

                    //匹选pad横屏
                    isPad() && context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_LANDSCAPE ->
                        {
                        EQUIPMENTTYPE.PAID_H
                    }

                    //匹选仅竖屏使用手机和平板
                    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT ->
                        {
                        EQUIPMENTTYPE.PHONE_V
                    }

                    else -> {
                        EQUIPMENTTYPE.PHONE_H
                    }
                }
            }
        }
        // Reached only when context is null.
        return EQUIPMENTTYPE.PHONE_V
    }

    /**
     * Is pad.
     */
    fun isPad(): Boolean {
        // Same property as isTablet but cached after the first non-null read.
        if (padInfo == null) {
            // Android builtin system properties
            padInfo = HnFrameworkUtils.getSystemProperty("ro.build.characteristics")
        }

        return "tablet" == padInfo
    }

    /**
     * Get current theme type.
     */
    fun getThemeType(): Int {
        // Starts at -2 so that any failure, including a non-Int result failing the cast, returns
        // that default after logging.
        var currentThemeTypeNew = CURRENT_THEME_TYPE_DEFAULT_VALUE
        try {
            val startTime = System.currentTimeMillis()
            // Calls the static getThemeType on the class named by CLASS_NAME_RESOURCESEX with no
            // arguments.
            currentThemeTypeNew = invokeStaticFun(
                CLASS_NAME_RESOURCESEX,
                METHOD_NAME_GETTHEMETYPE,
                arrayOf<Class<*>>(),
                arrayOf<Any>()
            ) as Int
            val endTime = System.currentTimeMillis()
        } catch (throwable: Throwable) {
            Log.e(THEME_TAG, "getThemeType Error: $throwable")
        }
        return currentThemeTypeNew
    }


    /**
     * Get theme type int value.
     */
    fun getThemeTypeIntValue(themeType: String): Int {
        // Starts at -1, which is also passed to getIntFiled as its default. A throw leaves -1 in
        // place.
        var currentThemeTypeNew = THEME_TYPE_INT_VALUE_DEFAULT_VALUE
        try {
            val startTime = System.currentTimeMillis()
            // Looks up the field named by themeType, such as THEME_TYPE_ZHIZHEN from
            // isPerfectionTheme, on the class named by CLASS_NAME_RESOURCESEX.
            currentThemeTypeNew = getIntFiled(
                CLASS_NAME_RESOURCESEX,
                themeType,
                THEME_TYPE_INT_VALUE_DEFAULT_VALUE
            )
            val endTime = System.currentTimeMillis()
        } catch (throwable: Throwable) {
            Log.e(THEME_TAG, "getThemeTypeIntValue Error: $throwable")
        }
        return currentThemeTypeNew
    }
}
