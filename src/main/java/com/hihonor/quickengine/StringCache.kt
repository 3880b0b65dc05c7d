/*
 * Keeps a small map of one-shot strings. put truncates values to 100 characters and empties the
 * whole map once it holds more than 16 entries. take removes the entry it returns. getCache
 * creates the map lazily on first use.
 */
package com.hihonor.quickengine

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object StringCache {
    private var cache: ConcurrentHashMap<String, String>? = null

    @JvmStatic
    fun take(text: String): String? {
        // take returns null for a missing key once the map exists, and returns "" only when the
        // map has never been created.
        val result = cache?.let {
            val data = it[text]
            it.remove(text)
            return data
        } ?: ""
        return result
    }

    fun getCache(): MutableMap<String, String> {
        if (cache == null) {
            cache = ConcurrentHashMap(4)
        }
        return cache!!
    }

    @JvmStatic
    fun put(key: String, value: String?) {
        var value = value
        // A null value is ignored rather than stored or used to remove the key.
        if (value != null) {
            if (value.length > 100) {
                value = value.substring(0, 100)
            }
            // With 17 entries present, the map is emptied before the new entry is added, leaving
            // it with 1.
            if (getCache().size > 16) {
                getCache().clear()
            }
            getCache().put(key, value)
        }
    }
}
