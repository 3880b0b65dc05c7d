/*
 * Turns a JSON object with code and message into a FailureInfo, falling back to a fixed error
 * value on malformed input.
 */
package com.hihonor.hm.remoteconfig.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.hihonor.hm.remoteconfig.entity.FailureInfo
import java.lang.reflect.Type

class FailureInfoDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        return try {
            // A non-object, a missing field or a wrong field type throws here and lands in the
            // catch below.
            json as JsonObject
            val code = json.get("code").asInt
            val message = json.get("message").asString
            FailureInfo(0, code, message, null)
        } catch (e: Exception) {
            FailureInfo(-1, -1, "Network Error", null)
        }
    }
}
