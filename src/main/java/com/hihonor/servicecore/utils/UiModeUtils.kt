/*
 * Answers whether dark mode is on, either from a given context's configuration or from a
 * system-wide settings value. Both checks mask the night bits of a uiMode value, compare them with
 * UI_MODE_NIGHT_YES, and log the result.
 */
package com.hihonor.servicecore.utils

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext

object UiModeUtils {
    private const val TAG = "UiModeUtils"
    const val GLOBAL_CURRENT_UIMODE = "global_current_uimode"
    /**
     * 是否深色模式
     *
     * @return Boolean
     */
    fun isDarkMode(context: Context): Boolean {
        // A missing resources or configuration counts as uiMode 0, which gives false; the infix
        // and binds tighter than ==, so only the masked bits are compared.
        val isDarkMode = (context.resources?.configuration?.uiMode
            ?: 0) and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        Logger.i(TAG, "isDarkMode: $isDarkMode")
        return isDarkMode
    }

    /***
     * 是否深色模式
     *
     */
    fun isDarkModeFromSystem(): Boolean {
        // 读取全局深色Key值，默认值是0
        val currentUiMode = Settings.System.getInt(serviceCoreGlobalContext.getContentResolver(), GLOBAL_CURRENT_UIMODE, 0)
        // 判断是否是深色模式
        val isDarkMode = (currentUiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        Logger.i(TAG, "isDarkModeFromSystem: $isDarkMode")
        return isDarkMode
    }
}
