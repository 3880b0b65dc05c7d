/*
 * Reads and writes TypeEightInfoModel as a JSON object of seven optional members: five strings and
 * two integers. Reading matches each name against options, holds the value in a slot with a seen
 * flag, and copies only flagged slots onto a model built by its no-argument constructor once the
 * object closes. Writing emits all seven members in options order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class TypeEightInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TypeEightInfoModel>() {

    /**
     * The position of each name is the index selectName returns. Reordering this list means
     * reordering the branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundUrl", "iconSize",
            "iconUrl", "isMantle", "isPlayButton", "title", "topTitle")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "backgroundUrl")

    /**
     * Uses the boxed Integer class so a JSON null decodes to null instead of failing. isMantle and
     * isPlayButton are read as integers, so JSON true or false is not accepted for them.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "isMantle")

    /**
     * The reader must be at an object. A top-level JSON null fails at beginObject unless the
     * adapter is wrapped with nullSafe.
     */
    override fun fromJson(reader: JsonReader): TypeEightInfoModel {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: Int? = null
        var result4: Int? = null
        var result5: String? = null
        var result6: String? = null
        // Each flag records that its key appeared. A missing key keeps the model's default, while
        // an explicit null clears it. For duplicate keys the last value is kept.
        var set0 = 0
        var set1 = 0
        var set2 = 0
        var set3 = 0
        var set4 = 0
        var set5 = 0
        var set6 = 0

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
                   result3 = nullableIntAdapter.fromJson(reader)
                    set3 = 1
                }
                4 -> {
                   result4 = nullableIntAdapter.fromJson(reader)
                    set4 = 1
                }
                5 -> {
                   result5 = nullableStringAdapter.fromJson(reader)
                    set5 = 1
                }
                6 -> {
                   result6 = nullableStringAdapter.fromJson(reader)
                    set6 = 1
                }
                -1 -> {
                    // An unknown name yields -1. Skipping both the name and the value moves past
                    // the whole member.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> continue
            }
        }
        reader.endObject()

        return TypeEightInfoModel().apply {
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
                isMantle = result3
            }
            if (set4 == 1) {
                isPlayButton = result4
            }
            if (set5 == 1) {
                title = result5
            }
            if (set6 == 1) {
                topTitle = result6
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TypeEightInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null ones. Whether a null member appears in the
        // text depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundUrl)
        writer.name("iconSize")
        nullableStringAdapter.toJson(writer, value_.iconSize)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("isMantle")
        nullableIntAdapter.toJson(writer, value_.isMantle)
        writer.name("isPlayButton")
        nullableIntAdapter.toJson(writer, value_.isPlayButton)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("topTitle")
        nullableStringAdapter.toJson(writer, value_.topTitle)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 = 21 prefix characters + 18 for the type name + 1 closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("TypeEightInfoModel")
            append(')')
        }
    }
}
