/*
 * Converts a RequestResource to and from a JSON object with five keys, and one shared adapter for
 * untyped values handles every value. fromJson reads the keys in any order into locals and skips
 * keys it does not know. It then builds the result through the constructor, so any absent key ends
 * up null. toJson writes the same five names in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/** JsonAdapter for [RequestResource] */
class RequestResourceJsonAdapter(moshi: Moshi) : JsonAdapter<RequestResource>() {
    /**
     * selectName reports a match by its index, so indexes 0 to 4 here must line up with branches 0
     * to 4 in fromJson; reordering one side alone would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("sdkVersionCode", "cityCode", "isRequestLocation", "boothInfo",
            "switches")

    /**
     * A single adapter serves all five fields because each is typed Any?, so nested objects and
     * arrays come back as whatever Moshi produces for Any.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "sdkVersionCode")

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("RequestResource")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RequestResource {
        reader.beginObject()
        var sdkVersionCode: Any? = null
        var cityCode: Any? = null
        var isRequestLocation: Any? = null
        var boothInfo: Any? = null
        var switches: Any? = null
        while (reader.hasNext()) {
            // An unmatched name is still pending after selectName returns -1, which is why that
            // branch skips the name before the value; if a key repeats, the later value replaces
            // the earlier one.
            when (reader.selectName(options)) {
            0 -> sdkVersionCode = nullableAnyAdapter.fromJson(reader)
            1 -> cityCode = nullableAnyAdapter.fromJson(reader)
            2 -> isRequestLocation = nullableAnyAdapter.fromJson(reader)
            3 -> boothInfo = nullableAnyAdapter.fromJson(reader)
            4 -> switches = nullableAnyAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return RequestResource(
            sdkVersionCode = sdkVersionCode,
            cityCode = cityCode,
            isRequestLocation = isRequestLocation,
            boothInfo = boothInfo,
            switches = switches
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestResource?) {
        // Null input is refused rather than written as JSON null, so nullable values must go
        // through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sdkVersionCode")
        nullableAnyAdapter.toJson(writer, value_.sdkVersionCode)
        writer.name("cityCode")
        nullableAnyAdapter.toJson(writer, value_.cityCode)
        writer.name("isRequestLocation")
        nullableAnyAdapter.toJson(writer, value_.isRequestLocation)
        writer.name("boothInfo")
        nullableAnyAdapter.toJson(writer, value_.boothInfo)
        writer.name("switches")
        nullableAnyAdapter.toJson(writer, value_.switches)
        writer.endObject()
    }
}
