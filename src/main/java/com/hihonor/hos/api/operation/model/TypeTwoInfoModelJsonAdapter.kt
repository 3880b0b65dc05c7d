/*
 * Reads and writes TypeTwoInfoModel as a JSON object of four optional string members. Reading
 * records each matched value with a seen flag, then applies the flagged values to a model built by
 * its no-argument constructor after the object closes. Writing emits iconSize, iconUrl, subTitle
 * and title in that order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class TypeTwoInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TypeTwoInfoModel>() {

    /**
     * Order matters: selectName returns the index in this list, and fromJson maps indices 0 to 3
     * onto result0 to result3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconSize", "iconUrl",
            "subTitle", "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "iconSize")

    override fun fromJson(reader: JsonReader): TypeTwoInfoModel {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        // Unset flags leave constructor defaults in place, while an explicit JSON null still
        // assigns null. With duplicate keys, the last value wins.
        var set0 = 0
        var set1 = 0
        var set2 = 0
        var set3 = 0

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
                -1 -> {
                    // An unknown member gives -1 from selectName, so its name and value are
                    // skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> continue
            }
        }
        reader.endObject()

        return TypeTwoInfoModel().apply {
            if (set0 == 1) {
                iconSize = result0
            }
            if (set1 == 1) {
                iconUrl = result1
            }
            if (set2 == 1) {
                subTitle = result2
            }
            if (set3 == 1) {
                title = result3
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TypeTwoInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four members are passed to the writer even when null, and the writer's
        // serializeNulls setting decides whether null members appear.
        writer.beginObject()
        writer.name("iconSize")
        nullableStringAdapter.toJson(writer, value_.iconSize)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 = 21 prefix characters + 16 for the type name + 1 closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("TypeTwoInfoModel")
            append(')')
        }
    }
}
