package com.hihonor.hos.utils

import com.hihonor.quickengine.TypeToken
import com.hihonor.quickengine.moshiBuild

/**
 * Reified so the TypeToken captures the real T, including generic arguments. A JSON null yields
 * null.
 */
inline fun <reified T> String.fromJson(): T? {
    return moshiBuild.adapter<T>(object : TypeToken<T>() {}.type).fromJson(this)
}

fun Any.toJson(): String {
    // Serializes through an Any adapter; a null result becomes an empty string.
    return moshiBuild.adapter<Any>(object : TypeToken<Any>() {}.type).toJson(this) ?: ""
}
