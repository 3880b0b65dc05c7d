/*
 * Reads and writes TypeNineInfoModel as a JSON object with optional string members backgroundUrl,
 * subTitle and title. Reading keeps a value and a seen flag per member, then assigns the flagged
 * values to a freshly constructed model. Writing emits all three members in options order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class TypeNineInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TypeNineInfoModel>() {

    /**
     * The indices 0, 1 and 2 returned by selectName follow this order and map to result0, result1
     * and result2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundUrl", "subTitle",
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "backgroundUrl")

    override fun fromJson(reader: JsonReader): TypeNineInfoModel {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        // A flag still at 0 leaves that property at its constructor default. This differs from a
        // JSON null, which sets the property to null.
        var set0 = 0
        var set1 = 0
        var set2 = 0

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
                2 -> {
                   result2 = nullableStringAdapter.fromJson(reader)
                    set2 = 1
                }
                -1 -> {
                    // For an unknown member, both its name and its value are skipped so the reader
                    // stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TypeNineInfoModel().apply {
            if (set0 == 1) {
                backgroundUrl = result0
            }
            if (set1 == 1) {
                subTitle = result1
            }
            if (set2 == 1) {
                title = result2
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TypeNineInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are handed to the adapter too, and the writer's serializeNulls setting
        // decides whether they are emitted.
        writer.beginObject()
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundUrl)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 = 21 prefix characters + 17 for the type name + 1 closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("TypeNineInfoModel")
            append(')')
        }
    }
}
