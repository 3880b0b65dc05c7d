/*
 * Moshi adapter for nullable string fields that reads a JSON null as an empty string and writes
 * whatever value it gets, so a null read in comes back out as "" on the next write.
 */
package com.hihonor.servicecore.utils

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.io.IOException

/**
 * 本地化框架使用的Moshi,对于null的特殊处理,请使用此自定义字段解释器。
 *
 * 使用方法：@Json(adapter = NullStringAdapter::class) val softwareType: String?
 */
object NullStringAdapter : JsonAdapter<String?>() {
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
