/*
 * Maps NativeParamModel to and from a JSON object holding one string, serviceKey, using Moshi.
 * fromJson reads serviceKey if present and skips any other keys. It applies the value to a fresh
 * default model only when the key appeared, and toJson writes the single key back.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * @Description: GeneratedJsonAdapter for [NativeParamModel]
 */
class NativeParamModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeParamModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceKey")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serviceKey")

    override fun toString(): String = DnsDao.buildString(38, "GeneratedJsonAdapter(NativeParamModel)")

    override fun fromJson(reader: JsonReader): NativeParamModel {
        // Only bit 0x1 is used. It tells an absent serviceKey, which keeps the model's default,
        // apart from an explicit null, which sets the field to null.
        var inited = 0

        reader.beginObject()
        var serviceKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serviceKey = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x1
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = NativeParamModel()

        // only fields present in the JSON overwrite the model's defaults
        if (inited and 0x1 != 0) {
            result.serviceKey = serviceKey
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: NativeParamModel?) {
        // A null model raises NullPointerException here instead of producing JSON null, so callers
        // that serialise nullable values must go through the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("serviceKey")
        nullableStringAdapter.toJson(writer, value.serviceKey)
        writer.endObject()
    }
}
