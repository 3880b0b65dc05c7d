/*
 * Builds a ConfigResponseBody from a response object one field at a time, in the order code, msg,
 * version, data. A parse failure logs the error and returns the fields read so far, with defaults
 * for the rest.
 */
package com.hihonor.hm.remoteconfig.gson

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import com.hihonor.hm.remoteconfig.entity.ConfigResponseBody
import java.lang.reflect.Type

class ResponseBodyDeserializer : JsonDeserializer<Any> {
    companion object {
        private const val TAG = "ResponseBodyDeserialize"
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        var code: Int
        val jsonObject: JsonObject
        try {
            jsonObject = json as JsonObject
            code = jsonObject.get("code").asInt
        } catch (e: Exception) {
            Log.e(TAG, "deserialize parse error", e)
            // Without an object or a numeric code, every field gets its default, with -1 as code
            // and version.
            return ConfigResponseBody(-1, "", listOf(), -1)
        }
        var msg: String
        try {
            msg = jsonObject.get("msg").asString
        } catch (e: Exception) {
            Log.e(TAG, "deserialize parse error", e)
            // The code is kept once read, and a missing or non-string msg ends parsing.
            return ConfigResponseBody(code, "", listOf(), -1)
        }
        var version = -1
        try {
            val versionJsonElement = jsonObject.get("version")
            // An absent version key gives 0, while an explicit JSON null gives -1.
            version = when {
                versionJsonElement == null -> 0
                versionJsonElement.isJsonNull -> -1
                else -> versionJsonElement.asInt
            }

            val dataJsonElement = jsonObject.get("data")
            val data = when {
                // An object or null data gives no items. A missing data key makes this check
                // throw, and the catch below turns that into an empty list.
                dataJsonElement.isJsonNull || dataJsonElement.isJsonObject -> {
                    listOf()
                }
                dataJsonElement.isJsonArray -> {
                    val mutableList = mutableListOf<ConfigItem>()
                    dataJsonElement.asJsonArray.forEach {
                        mutableList.add(
                            ConfigItem.parse(it.toString())
                        )
                    }
                    mutableList
                }
                else -> listOf()
            }
            return ConfigResponseBody(code, msg, data, version)
        } catch (e: Exception) {
            Log.e(TAG, "deserialize parse error", e)
            // One item failing ConfigItem.parse drops the whole list, but a version already read
            // is kept.
            return ConfigResponseBody(code, msg, listOf(), version)
        }
    }
}
