/*
 * Converts ReportInfoModel to and from a flat JSON object of six string fields. A single String
 * adapter from Moshi serves all six keys because they share one type. fromJson records which keys
 * appeared and copies only those onto a newly built model. The other properties stay at their
 * constructor values. toJson writes every key in the options order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ReportInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportInfoModel>() {
    /**
     * Positions 0 to 5 in this list decide which local each value lands in, so the names and the
     * when branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activityId", "apiCode",
            "displayExpirationTime", "launchId", "requestId", "spaceCode")

    /**
     * This adapter is built under the name activityId but is reused for apiCode,
     * displayExpirationTime, launchId, requestId and spaceCode too.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "activityId")

    @Override
    override fun fromJson(reader: JsonReader): ReportInfoModel {
        var activityId: String? = null
        var apiCode: String? = null
        var displayExpirationTime: String? = null
        var launchId: String? = null
        var requestId: String? = null
        var spaceCode: String? = null
        var activityId_set: Boolean = false
        var apiCode_set: Boolean = false
        var displayExpirationTime_set: Boolean = false
        var launchId_set: Boolean = false
        var requestId_set: Boolean = false
        var spaceCode_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    activityId = this.nullableStringAdapter.fromJson(reader)
                    activityId_set = true
                }
                1 -> {
                    apiCode = this.nullableStringAdapter.fromJson(reader)
                    apiCode_set = true
                }
                2 -> {
                    // displayExpirationTime stays a string exactly as read; this adapter does no
                    // date parsing.
                    displayExpirationTime = this.nullableStringAdapter.fromJson(reader)
                    displayExpirationTime_set = true
                }
                3 -> {
                    launchId = this.nullableStringAdapter.fromJson(reader)
                    launchId_set = true
                }
                4 -> {
                    requestId = this.nullableStringAdapter.fromJson(reader)
                    requestId_set = true
                }
                5 -> {
                    spaceCode = this.nullableStringAdapter.fromJson(reader)
                    spaceCode_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key such as "extra" is dropped together with its whole value, so
                    // extra server fields do not make parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"requestId":null}, requestId_set becomes true and requestId is set to null, while
        // the other five properties keep the constructor's values.
        var result: ReportInfoModel = ReportInfoModel()
        if (activityId_set) {
            result.activityId = activityId
        }
        if (apiCode_set) {
            result.apiCode = apiCode
        }
        if (displayExpirationTime_set) {
            result.displayExpirationTime = displayExpirationTime
        }
        if (launchId_set) {
            result.launchId = launchId
        }
        if (requestId_set) {
            result.requestId = requestId
        }
        if (spaceCode_set) {
            result.spaceCode = spaceCode
        }
        return result
    }

    @Override
    override fun toJson(writer: JsonWriter, value_: ReportInfoModel?) {
        // Null input is rejected rather than written as JSON null; callers that may hold null must
        // go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("activityId")
            this.nullableStringAdapter.toJson(writer, value_.activityId)
            writer.name("apiCode")
            this.nullableStringAdapter.toJson(writer, value_.apiCode)
            writer.name("displayExpirationTime")
            this.nullableStringAdapter.toJson(writer, value_.displayExpirationTime)
            writer.name("launchId")
            this.nullableStringAdapter.toJson(writer, value_.launchId)
            writer.name("requestId")
            this.nullableStringAdapter.toJson(writer, value_.requestId)
            writer.name("spaceCode")
            this.nullableStringAdapter.toJson(writer, value_.spaceCode)
            writer.endObject()
        }
    }

    @Override
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(ReportInfoModel)")
    }
}
