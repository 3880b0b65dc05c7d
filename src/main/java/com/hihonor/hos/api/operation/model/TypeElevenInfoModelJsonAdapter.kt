/*
 * Reads and writes TypeElevenInfoModel as a JSON object of five optional string members, all
 * through one shared string adapter. Reading stores each matched value with a seen flag. Once the
 * object closes, only flagged values are assigned to a model made by its no-argument constructor.
 * Writing emits the five members in options order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class TypeElevenInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TypeElevenInfoModel>() {

    /**
     * selectName returns a name's position in this list, and the when in fromJson maps that
     * position to result0 through result4. The two must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cornerMarkSmallLoc",
            "cornerMarkSmallSize", "cornerMarkSmallUrl", "iconSize", "iconUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cornerMarkSmallLoc")

    override fun fromJson(reader: JsonReader): TypeElevenInfoModel {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        // Flags keep absent keys at the model's default, while a JSON null still overwrites. A key
        // repeated in the input keeps its last value.
        var set0 = 0
        var set1 = 0
        var set2 = 0
        var set3 = 0
        var set4 = 0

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
                -1 -> {
                    // -1 marks a name outside options. The member is discarded whole so the loop
                    // resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TypeElevenInfoModel().apply {
            if (set0 == 1) {
                cornerMarkSmallLoc = result0
            }
            if (set1 == 1) {
                cornerMarkSmallSize = result1
            }
            if (set2 == 1) {
                cornerMarkSmallUrl = result2
            }
            if (set3 == 1) {
                iconSize = result3
            }
            if (set4 == 1) {
                iconUrl = result4
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TypeElevenInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to the string adapter rather than skipped, so the writer's
        // serializeNulls setting decides whether they appear.
        writer.beginObject()
        writer.name("cornerMarkSmallLoc")
        nullableStringAdapter.toJson(writer, value_.cornerMarkSmallLoc)
        writer.name("cornerMarkSmallSize")
        nullableStringAdapter.toJson(writer, value_.cornerMarkSmallSize)
        writer.name("cornerMarkSmallUrl")
        nullableStringAdapter.toJson(writer, value_.cornerMarkSmallUrl)
        writer.name("iconSize")
        nullableStringAdapter.toJson(writer, value_.iconSize)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 prefix characters + 19 for the type name + 1 closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("TypeElevenInfoModel")
            append(')')
        }
    }
}
