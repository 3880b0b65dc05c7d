/*
 * Reads and writes TrackUrlsModel as a JSON object with optional string members "event" and
 * "trackUrl". Reading records each matched value with a seen flag and builds the model only after
 * the object closes. Writing emits both members in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class TrackUrlsModelJsonAdapter(moshi: Moshi) : JsonAdapter<TrackUrlsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("event", "trackUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "event")

    override fun fromJson(reader: JsonReader): TrackUrlsModel {
        var result0: String? = null
        var result1: String? = null
        // A flag separates a missing key from an explicit JSON null. A missing key keeps the
        // constructor default, while a null overwrites it. If a key repeats, its last value wins.
        var set0 = 0
        var set1 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                   result0 = nullableStringAdapter.fromJson(reader)
                    set0 = 1
                }
                1 -> {
                   result1 = nullableStringAdapter.fromJson(reader)
                    set1 = 1
                }
                -1 -> {
                    // Index -1 means the name is not in options. Consuming both the name and the
                    // value keeps the reader aligned on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> continue
            }
        }
        reader.endObject()

        return TrackUrlsModel().apply {
            if (set0 == 1) {
                event = result0
            }
            if (set1 == 1) {
                trackUrl = result1
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrackUrlsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        nullableStringAdapter.toJson(writer, value_.event)
        writer.name("trackUrl")
        nullableStringAdapter.toJson(writer, value_.trackUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length: 21 characters for the prefix, 14 for the type name and 1 for the
        // closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("TrackUrlsModel")
            append(')')
        }
    }
}
