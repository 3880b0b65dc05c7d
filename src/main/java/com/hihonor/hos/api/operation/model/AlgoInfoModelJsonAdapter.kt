/*
 * Converts AlgoInfoModel to and from a JSON object with two nullable string keys, algoId and
 * algoTraceId, using one Moshi String adapter for both. fromJson records which keys it met and
 * assigns only those to a new model after the object closes, so absent keys keep the model's
 * defaults. toJson writes both names in table order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class AlgoInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlgoInfoModel>() {
    /**
     * selectName yields 0 for algoId and 1 for algoTraceId, matching the branches in fromJson, and
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("algoId", "algoTraceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "algoId"
    )

    override fun fromJson(reader: JsonReader): AlgoInfoModel {
        reader.beginObject()
        var algoId: String? = null
        var algoTraceId: String? = null
        var algoIdSet = 0
        var algoTraceIdSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    algoId = nullableStringAdapter.fromJson(reader)
                    algoIdSet = 1
                }
                1 -> {
                    algoTraceId = nullableStringAdapter.fromJson(reader)
                    algoTraceIdSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AlgoInfoModel()
        if (algoIdSet != 0) {
            result.algoId = algoId
        }
        if (algoTraceIdSet != 0) {
            result.algoTraceId = algoTraceId
        }
        return result
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(AlgoInfoModel)") }

    /**
     * Throws on a null model; a null property is omitted unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: AlgoInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("algoId")
        nullableStringAdapter.toJson(writer, value.algoId)
        writer.name("algoTraceId")
        nullableStringAdapter.toJson(writer, value.algoTraceId)
        writer.endObject()
    }
}
