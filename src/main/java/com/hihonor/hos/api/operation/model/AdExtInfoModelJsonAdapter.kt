/*
 * Maps a JSON object with the single key buttonText to AdExtInfoModel and back with Moshi.
 * fromJson keeps the value and a presence flag until the object closes, then sets buttonText on a
 * fresh model only if the key was seen. A missing key therefore leaves the model's default, while
 * an explicit null overwrites it.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class AdExtInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdExtInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("buttonText")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "buttonText"
    )

    override fun fromJson(reader: JsonReader): AdExtInfoModel {
        reader.beginObject()
        var buttonText: String? = null
        var buttonTextSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                    buttonTextSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AdExtInfoModel()
        if (buttonTextSet != 0) {
            result.buttonText = buttonText
        }
        return result
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(AdExtInfoModel)") }

    /**
     * A null model throws here, and a null buttonText is left out of the output unless the writer
     * serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: AdExtInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.endObject()
    }
}
