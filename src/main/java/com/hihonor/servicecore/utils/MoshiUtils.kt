/*
 * Extension functions that turn strings into objects and objects into JSON strings through the
 * adapters held by MoshiUtils, with errors on the writing side logged and mapped to an empty
 * string.
 */
package com.hihonor.servicecore.utils

import com.google.gson.reflect.TypeToken
import com.hihonor.quickengine.StringLogUtils
import java.lang.reflect.Type

@Deprecated(
    message = "泛型可能丢失导致转换失败",
    replaceWith = ReplaceWith("inline fun <reified T : Any> String.fromJson(type: Type) = MoshiUtils.fromJson<T>(this, type)"),
    level = DeprecationLevel.WARNING
)
inline fun <reified T: Any> String.fromJson(): T? {
    val type = object : TypeToken<T>() {}.type
    // No try here, so a parse exception reaches the caller, unlike the toJson functions.
    return MoshiUtils.moshiBuild.adapter<T>(type).fromJson(this)
}

@Deprecated(
    message = "泛型可能丢失导致转换失败",
    replaceWith = ReplaceWith("fun Any.toJson() = MoshiUtils.toJson(this)"),
    level = DeprecationLevel.WARNING
)
fun Any.toJson(): String {
    return try {
        // The type is always Any, whatever the receiver's class.
        val type = object : TypeToken<Any>() {}.type
        val adapter = MoshiUtils.moshiBuild.adapter<Any>(type)
        // A null result and a failure both yield an empty string.
        adapter.toJson(this) ?: ""
    } catch (e: Exception) {
        StringLogUtils.logException("toJson error!", e, Logger, "MoshiUtils")
        ""
    }
}

inline fun <reified T : Any> String.fromJson(type: Type): T? {
    return MoshiUtils.fromJson<T>(this, type)
}

/**
 * Uses the caller's Type, so the adapter can match the receiver's real type.
 */
fun Any.toJson(type: Type): String {
    try {
        val tToJson = MoshiUtils.getAdapter<Any>(type)
        return tToJson.toJson(this) ?: ""
    } catch (e: Exception) {
        StringLogUtils.logException("toJson,error Exception!", e, Logger, "MoshiUtils")
    }
    return ""
}
