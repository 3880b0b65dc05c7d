/*
 * Reads and writes TypeSevenInfoModel as a JSON object of six optional string members. Reading
 * walks the object once, storing each matched value in a slot beside a seen flag, and only after
 * endObject copies the flagged slots onto a new model. Writing emits all six members in the same
 * order as options.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class TypeSevenInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TypeSevenInfoModel>() {

    /**
     * Names are matched by position: selectName returns the index into this list, and fromJson's
     * when uses that index. Any change to the order must be mirrored in the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundUrl", "iconSize",
            "iconUrl", "newIconSize", "title", "titleColor")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "backgroundUrl")

    /**
     * The reader must be positioned at an object. A JSON null there fails at beginObject unless
     * the adapter is wrapped with nullSafe.
     */
    override fun fromJson(reader: JsonReader): TypeSevenInfoModel {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        // Flags tell a missing key from a JSON null: only a key that was seen overwrites the
        // model's default. A repeated key keeps its last value.
        var set0 = 0
        var set1 = 0
        var set2 = 0
        var set3 = 0
        var set4 = 0
        var set5 = 0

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
                3 -> {
                   result3 = nullableStringAdapter.fromJson(reader)
                    set3 = 1
                }
                4 -> {
                   result4 = nullableStringAdapter.fromJson(reader)
                    set4 = 1
                }
                5 -> {
                   result5 = nullableStringAdapter.fromJson(reader)
                    set5 = 1
                }
                -1 -> {
                    // A name not in options gives -1, and both the member's name and its value are
                    // consumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Values are applied only after the whole object is read, so the order of members in the
        // input does not matter.
        return TypeSevenInfoModel().apply {
            if (set0 == 1) {
                backgroundUrl = result0
            }
            if (set1 == 1) {
                iconSize = result1
            }
            if (set2 == 1) {
                iconUrl = result2
            }
            if (set3 == 1) {
                newIconSize = result3
            }
            if (set4 == 1) {
                title = result4
            }
            if (set5 == 1) {
                titleColor = result5
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TypeSevenInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundUrl)
        writer.name("iconSize")
        nullableStringAdapter.toJson(writer, value_.iconSize)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("newIconSize")
        nullableStringAdapter.toJson(writer, value_.newIconSize)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("titleColor")
        nullableStringAdapter.toJson(writer, value_.titleColor)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 = 21-character prefix + 18-character type name + 1 closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("TypeSevenInfoModel")
            append(')')
        }
    }
}
