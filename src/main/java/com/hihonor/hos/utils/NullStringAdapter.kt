/*
 * Moshi adapter for strings that reads a JSON null as an empty string, so strings parsed with it
 * do not come back null. Writing passes the value straight through.
 */
package com.hihonor.hos.utils

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

object NullStringAdapter : JsonAdapter<String>() {
    @FromJson
    override fun fromJson(reader: JsonReader): String? {
        return if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
        } else {
            reader.nextNull<Any>()
            ""
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }

}
