package com.hihonor.servicecore.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The Moshi of the service core: the beans' generated adapters are found through their JsonClass
 * annotation; a JSON null string is read as "" and a Uri is read from its string form.
 */
object MoshiUtils {
    @JvmStatic
    val moshiBuild: Moshi = Moshi.Builder().add(NullStringAdapter).add(UriAdapter).build()

    @JvmStatic
    fun <T> getAdapter(type: Type): JsonAdapter<T> = moshiBuild.adapter(type)

    /**
     * A parse failure is logged and gives null.
     */
    @JvmStatic
    fun <T> fromJson(json: String, type: Type): T? {
        return try {
            getAdapter<T>(type).fromJson(json)
        } catch (e: Exception) {
            Logger.e("MoshiUtils fromJson error: ${e.message}")
            null
        }
    }
}
