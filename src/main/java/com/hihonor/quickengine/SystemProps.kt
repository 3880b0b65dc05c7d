/*
 * Reads Android system properties by reflection on a vendor properties class. At object
 * initialisation, propClassName is chosen once from the device's magic API level, and
 * getSystemPropertyInt2 then reads through that class. getSystemProperty2 takes the class name
 * from the caller instead. Every reflective failure is logged and turned into a default value
 * rather than thrown.
 */
package com.hihonor.quickengine

object SystemProps {
    private const val TAG = "PropReflection"
    private const val SYS_PROP_CLASS_NAME = "com.hihonor.android.os.SystemPropertiesEx"

    /**
     * Built once from HwReflection.EMUI_BRAND when the object initialises.
     */
    @JvmField
    val versionKeyPrefix = "ro.build.version.${HwReflection.EMUI_BRAND}"

    // Devices below magic API level 33 only provide the legacy system properties class.
    @JvmField
    val propClassName: String = run {
        var magicLevel = try {
            // Any reflection failure, including a missing class or method, yields level 0.
            ReflectUtils.invokeMethod(null, "getInt", arrayOf(String::class.java, Int::class.java), arrayOf("ro.build.magic_api_level", 0), SYS_PROP_CLASS_NAME) as Int
        } catch (e: Throwable) {
            LogHelper.logThrowable(e, StringBuilder("getSystemPropertyInt error: "), TAG)
            0
        }
        // A 0 here means the property was unset or unreadable, so the older hw-prefixed key is
        // tried through HwReflection's properties class.
        if (magicLevel == 0) {
            Logger3.e(TAG, "isHwFapiPath() -> Fallback hw")
            magicLevel = try {
                ReflectUtils.invokeMethod(null, "getInt", arrayOf(String::class.java, Int::class.java), arrayOf("ro.build.hw_magic_api_level", 0), HwReflection.SYSTEM_PROPERTIES_CLASS) as Int
            } catch (e: Throwable) {
                LogHelper.logThrowable(e, StringBuilder("getSystemPropertyInt error: "), TAG)
                0
            }
        }
        StringLogUtils.logInt("isHwFapiPath() | magicLevel: ", magicLevel, TAG)
        // For example, level 33 or higher selects SystemPropertiesEx, while 32 or a double failure
        // giving 0 selects HwReflection.SYSTEM_PROPERTIES_CLASS.
        if (magicLevel < 33) {
            HwReflection.SYSTEM_PROPERTIES_CLASS
        } else {
            SYS_PROP_CLASS_NAME
        }
    }

    @JvmStatic
    fun getSystemProperty2(className: String, propertyName: String, defValue: String?): String? {
        StringLogUtils.logErrorWithValue(
            StringBuilder("getSystemProperty() | className: ").append(className).append("| propertyName: ")
                .append(propertyName).append(" | defValue: "),
            defValue,
            TAG
        )
        return try {
            val result: String? = ReflectUtils.invokeMethod(null, "get", arrayOf(String::class.java, String::class.java), arrayOf(propertyName, defValue), className) as String?
            result
        } catch (e: Throwable) {
            Logger3.i(TAG, "getSystemProperty error: $e")
            defValue
        }
    }

    @JvmStatic
    fun getSystemPropertyInt2(propertyName: String): Int {
        Logger3.e(TAG, "getSystemPropertyInt() | propertyName: $propertyName | defValue: 0")
        return try {
            val result: Int =
                (ReflectUtils.invokeMethod(null, "getInt", arrayOf(String::class.java, Int::class.java), arrayOf(propertyName, 0), propClassName) as Int)
            result
        } catch (e: Throwable) {
            LogHelper.logThrowable(e, StringBuilder("getSystemPropertyInt error: "), TAG)
            0
        }
    }
}
