/*
 * Reads a system property by calling a static get(String, String) through reflection on a vendor
 * properties class, falling back to android.os.SystemProperties when that class cannot be loaded.
 * Both readers start from defValue and keep it if the reflective call throws anything, logging the
 * failure instead.
 */
package com.hihonor.servicecore.utils.safely

import android.util.Log
import com.hihonor.servicecore.utils.DeviceUtils
import com.hihonor.servicecore.utils.HonorFrameworkUtils
import com.hihonor.servicecore.utils.HwFrameworkUtils
import com.hihonor.servicecore.utils.invokeStaticFun

private const val TAG = "FrameworkUtilsExtends"

private const val METHOD_NAME_GET = "get"

/**
 * 获取系统属性
 */
fun HonorFrameworkUtils.getSystemPropertyEx(propertyName: String?, defValue: String? = null): String? {
    // Kept as the result if any step below throws.
    var value = defValue
    try {
        val current = System.currentTimeMillis()
        // propertyName and defValue fill the two String parameters; a non-String result makes the
        // cast throw, leaving defValue.
        value = invokeStaticFun(getPropertyName("com.hihonor.android.os.SystemPropertiesEx"),
            METHOD_NAME_GET, arrayOf<Class<*>>(String::class.java, String::class.java),
            arrayOf<Any?>(propertyName, defValue)
        ) as String?
        val deltaTime = System.currentTimeMillis() - current
    } catch (e: Throwable) {
        e.printStackTrace()
        Log.e(TAG, "HonorFrameworkUtils getSystemProperty propertyName: $propertyName e $e")
    }
    return value
}

/**
 * HW获取系统属性
 */
fun HwFrameworkUtils.getSystemPropertyEx(propertyName: String?, defValue: String? = null): String? {
    var value = defValue
    try {
        val current = System.currentTimeMillis()
        // Same call as the Honor reader, with the package built from DeviceUtils.EM_VENDOR.
        value = invokeStaticFun(
            getPropertyName("com.${DeviceUtils.EM_VENDOR}.android.os.SystemPropertiesEx"),
            METHOD_NAME_GET, arrayOf<Class<*>>(String::class.java, String::class.java),
            arrayOf<Any?>(propertyName, defValue)
        ) as String?
        val deltaTime = System.currentTimeMillis() - current
    } catch (e: Throwable) {
        e.printStackTrace()
        Log.e(TAG, "HwFrameworkUtils getSystemProperty propertyName: $propertyName e $e")
    }
    return value
}

/**
 * Returns the class name if it exists, else the framework SystemProperties class name
 */
fun getPropertyName(className: String): String {
    var name = className
    try {
        // Loaded only to test that it exists; only ClassNotFoundException switches to the
        // framework class.
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
        Log.e(TAG, "$e")
        name = "android.os.SystemProperties"
    }
    return name
}
