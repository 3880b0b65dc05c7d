/*
 * Copies the card library's JSON object and array types into new org.json objects, walking nested
 * objects and arrays recursively. Strings, numbers and booleans are copied as they are, and any
 * other value is stored as its toString text, so the result holds only those kinds of values and
 * nested org.json containers.
 */
@file:JvmName("CommandManagerKt")

package org.brivirel.honorcard.render.lite.commands.manager

import org.brivirel.honorcard.common.json.JsonArray
import org.brivirel.honorcard.common.json.CardJsonObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * Does the same conversion as toSystemJson but by index, so element order is kept.
 */
private fun JsonArray.toSystemJsonArray(): JSONArray {
    val jsonArray = JSONArray()
    val size = length()
    for (i in 0 until size) {
        when (val value = get(i)) {
            is String -> jsonArray.put(value)
            is Number -> jsonArray.put(value)
            is Boolean -> jsonArray.put(value)
            is CardJsonObject -> jsonArray.put(value.toSystemJson())
            is JsonArray -> jsonArray.put(value.toSystemJsonArray())
            else -> jsonArray.put(value.toString())
        }
    }
    return jsonArray
}

/**
 * The conversion yields a new object, so later edits to the result do not touch this CardJsonObject. A
 * null value becomes the string "null".
 */
fun CardJsonObject.toSystemJson(): JSONObject {
    val json = JSONObject()
    val keys = keys()
    while (keys.hasNext()) {
        val key = keys.next()
        when (val value = get(key)) {
            is String -> json.put(key, value)
            is Number -> json.put(key, value)
            is Boolean -> json.put(key, value)
            is CardJsonObject -> json.put(key, value.toSystemJson())
            is JsonArray -> json.put(key, value.toSystemJsonArray())
            else -> json.put(key, value.toString())
        }
    }
    return json
}
