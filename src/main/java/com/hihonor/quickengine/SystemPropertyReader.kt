/*
 * Reads an Android system property by reflection. It prefers the vendor properties class when that
 * class can be loaded and otherwise uses the platform SystemProperties. An empty result returns
 * defaultValue. Any reflection failure also returns defaultValue, after logging the stack trace.
 */
package com.hihonor.quickengine

import android.util.Log

object SystemPropertyReader {
    @JvmStatic
    fun getProperty(key: String, defaultValue: String): String {
        val propertiesClass = try {
            Class.forName("com.hihonor.android.os.SystemPropertiesEx")
            "com.hihonor.android.os.SystemPropertiesEx"
        } catch (e: ClassNotFoundException) {
            "android.os.SystemProperties"
        }
        try {
            val c = Class.forName(propertiesClass)
            val get = c.getMethod("get", String::class.java)
            val value = get.invoke(c, key) as String
            return if (value.isEmpty()) {
                defaultValue
            } else {
                value
            }
        } catch (e: Exception) {
            Log.e("RemoteConfigManager", "Failed to getProperties: " + e.stackTraceToString())
            return defaultValue
        }
    }
}
