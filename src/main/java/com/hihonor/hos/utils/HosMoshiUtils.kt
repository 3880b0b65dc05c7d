package com.hihonor.hos.utils

import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi

/**
 * The one Moshi of the operation API: the models' generated adapters are found through their
 * JsonClass annotation; a JSON null string is read as "" and a Uri is read from its string form.
 */
val moshiBuild: Moshi = Moshi.Builder().add(NullStringAdapter).add(UriAdapter).build()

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
