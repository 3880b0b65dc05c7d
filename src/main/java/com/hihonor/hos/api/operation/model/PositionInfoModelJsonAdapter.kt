/*
 * Converts PositionInfoModel between a JSON object and the model using Moshi, covering three
 * integer fields and one string field. fromJson dispatches each key by its index in options to
 * either a boxed-Int or a string adapter. It tracks which keys were seen in a bitmask and skips
 * unknown keys. Only the seen values are then applied to a default-constructed model, and toJson
 * writes the four keys back in table order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * @Description: GeneratedJsonAdapter for [PositionInfoModel]
 */
class PositionInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PositionInfoModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("expectIndex", "indexWeight", "positionGroup", "sortingIndex")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, which accepts JSON null and
     * returns null; Moshi's primitive int adapter would throw on null instead. This one instance
     * serves expectIndex, indexWeight and sortingIndex.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "expectIndex")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "positionGroup")

    override fun toString(): String = DnsDao.buildString(39,
        "GeneratedJsonAdapter(PositionInfoModel)")

    override fun fromJson(reader: JsonReader): PositionInfoModel {
        // Bits are 0x1 expectIndex, 0x2 indexWeight, 0x4 positionGroup and 0x8 sortingIndex. For
        // {"expectIndex":3,"sortingIndex":null} inited becomes 0x9, so expectIndex becomes 3 and
        // sortingIndex becomes null. The other two keep their defaults.
        var inited = 0

        // Throws if the next JSON value is not an object, before any model is created.
        reader.beginObject()
        var expectIndex: Int? = null
        var indexWeight: Int? = null
        var positionGroup: String? = null
        var sortingIndex: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expectIndex = nullableIntAdapter.fromJson(reader)
                    inited = inited or 0x1
                }
                1 -> {
                    indexWeight = nullableIntAdapter.fromJson(reader)
                    inited = inited or 0x2
                }
                2 -> {
                    positionGroup = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x4
                }
                3 -> {
                    sortingIndex = nullableIntAdapter.fromJson(reader)
                    inited = inited or 0x8
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = PositionInfoModel()

        // only fields present in the JSON overwrite the model's defaults
        if (inited and 0x1 != 0) {
            result.expectIndex = expectIndex
        }
        if (inited and 0x2 != 0) {
            result.indexWeight = indexWeight
        }
        if (inited and 0x4 != 0) {
            result.positionGroup = positionGroup
        }
        if (inited and 0x8 != 0) {
            result.sortingIndex = sortingIndex
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: PositionInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("expectIndex")
        nullableIntAdapter.toJson(writer, value.expectIndex)
        writer.name("indexWeight")
        nullableIntAdapter.toJson(writer, value.indexWeight)
        writer.name("positionGroup")
        nullableStringAdapter.toJson(writer, value.positionGroup)
        writer.name("sortingIndex")
        nullableIntAdapter.toJson(writer, value.sortingIndex)
        writer.endObject()
    }
}
