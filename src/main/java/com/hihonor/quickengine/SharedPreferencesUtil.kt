/*
 * Each call opens the named private preferences file and reads or writes one key; nothing is kept
 * between calls.
 */
package com.hihonor.quickengine

import android.content.Context

/**
 * Reads and writes single values of a named SharedPreferences file.
 */
object SharedPreferencesUtil {

    @JvmStatic
    fun getString(context: Context, spName: String, key: String): String? {
        // A missing key gives null.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, null)
    }

    @JvmStatic
    fun putString(context: Context, spName: String, key: String, value: String?) {
        // apply writes in the background; a null value removes the key.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getInt(context: Context, spName: String, key: String, defValue: Int): Int {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getInt(key, defValue)
    }
}
