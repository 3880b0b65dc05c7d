/*
 * Converts JSON objects to and from CommonConfigInfo with Moshi, where both subMethod and data are
 * required and non-null. fromJson reads the keys into locals and builds the object through its
 * constructor only after the object ends, so any missing value is caught first. data accepts any
 * JSON value through Moshi's adapter for Any.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class CommonConfigInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CommonConfigInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subMethod", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subMethod")

    private val anyAdapter: JsonAdapter<Any> =
        moshi.adapter(Any::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CommonConfigInfo {
        reader.beginObject()
        // Here null means "not seen yet". These fields have no presence flags because a JSON null
        // is rejected as soon as it is read.
        var subMethod: String? = null
        var data: Any? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // {"subMethod":null} throws at this point, not later. The first argument is
                    // the Kotlin property name and the second the JSON key.
                    subMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subMethod",
                        "subMethod",
                        reader
                    )
                }

                1 -> {
                    // The property name is given as "data_" and the JSON key as "data", so error
                    // messages can name either one.
                    data = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return CommonConfigInfo(
            subMethod = subMethod ?: throw Util.missingProperty(
                "subMethod",
                "subMethod",
                reader
            ),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommonConfigInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subMethod")
        stringAdapter.toJson(writer, value_.subMethod)

        writer.name("data")
        anyAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("CommonConfigInfo").append(')')
        }
    }
}
