/*
 * Each call opens the named file in private mode. Writes go through apply, so they return before
 * reaching disk, while later reads in the process already see the new value.
 */
package com.hihonor.quickengine

import android.content.Context

/**
 * Reads and writes single values of a named SharedPreferences file.
 */
object PrefsStore {
    @JvmStatic
    fun getPrefsInt(context: Context, name: String, defValue: Int, key: String): Int =
        context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defValue)

    @JvmStatic
    fun updatePrefsInt(context: Context, name: String, value: Int, key: String) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }

    /**
     * Unlike the int calls, the key comes before the value here.
     */
    @JvmStatic
    fun updatePrefsBoolean(context: Context, name: String, key: String, value: Boolean) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
