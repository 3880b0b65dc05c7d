package com.hihonor.quickengine

import android.content.Context

/**
 * Reads and writes single strings of a named SharedPreferences file.
 */
object PreferenceStore {
    /** The stored string, or null when there is none. */
    @JvmStatic
    fun get(context: Context, name: String, key: String): String? =
        context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null)

    @JvmStatic
    fun put(context: Context, name: String, key: String, value: String?) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
