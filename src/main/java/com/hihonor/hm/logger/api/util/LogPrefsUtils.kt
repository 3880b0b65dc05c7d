/*
 * Reads and writes strings in one private preferences file owned by the logger. Writes use apply,
 * so they are saved in the background.
 */
package com.hihonor.hm.logger.api.util

import android.content.Context

/**
 * 日志库自身的SharedPreferences读写
 * the logger's own preferences
 */
object LogPrefsUtils {
    private const val PREFS_NAME = "hm_logger_prefs"

    /**
     * @return String 保存的值，不存在时为空字符串
     */
    @JvmStatic
    fun getString(context: Context, key: String): String {
        // A missing key returns the default "". The ?: turns a null from the platform call into ""
        // as well.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "") ?: ""
    }

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
