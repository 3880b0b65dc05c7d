/*
 * Converts ExtParam to and from a JSON object through Moshi's streaming reader and writer. The
 * single field is delegated to a nullable String adapter obtained from the supplied Moshi.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ExtParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("yybRtExtData")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "yybRtExtData")

    override fun fromJson(reader: JsonReader): ExtParam {
        reader.beginObject()
        var yybRtExtData: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for yybRtExtData and -1 for any other key, whose name and value
            // are skipped; a missing key leaves the field null, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> yybRtExtData = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExtParam(yybRtExtData)
    }

    override fun toJson(writer: JsonWriter, value_: ExtParam?) {
        if (value_ == null) {
            // A null value is rejected here; writing nulls needs the adapter wrapped with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("yybRtExtData")
        nullableStringAdapter.toJson(writer, value_.yybRtExtData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExtParam)"
}
