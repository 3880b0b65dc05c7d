/*
 * Reads a system property by name with a fallback value. It uses either a reflective call or
 * SystemPropertiesEx.get, chosen once.
 */
package com.hihonor.quickengine

import com.hihonor.android.os.SystemPropertiesEx

class SystemPropertiesReader {
    companion object {
        private const val TAG_REFLECT = "HwReflection"

        @JvmField
        val useReflection = OSUtils.isMagicEarlyThan62()

        @JvmStatic
        operator fun get(propertyName: String, defValue: String?): String? =
            if (useReflection) {
                // Any failure falls back to defValue. This includes a null result, which fails the
                // non-null String cast.
                try {
                    Class.forName(HwReflection.SYSTEM_PROPERTIES_CLASS)
                        .getDeclaredMethod("get", String::class.java, String::class.java)
                        ?.invoke(null, propertyName, defValue) as String
                } catch (throwable: Throwable) {
                    Logger.i(
                        TAG_REFLECT,
                        "reflect ${HwReflection.SYSTEM_PROPERTIES_CLASS}.get(propertyName, defValue) exception: ${throwable.message}"
                    )

                    defValue
                }

            } else {
                SystemPropertiesEx.get(propertyName, defValue)
            }
    }
}
