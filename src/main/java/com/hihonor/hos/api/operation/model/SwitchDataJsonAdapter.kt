/*
 * Reads and writes SwitchData as a JSON object with two required string members, key and status,
 * which are passed straight to the SwitchData constructor. Unlike the other adapters in this
 * package, neither member may be null or absent: fromJson throws Moshi's JsonDataException in both
 * cases. Other names are skipped.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class SwitchDataJsonAdapter(moshi: Moshi) : JsonAdapter<SwitchData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "status")

    /**
     * A single String adapter serves both fields. An explicit JSON null still comes back as null,
     * which the elvis checks below turn into errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "key"
    )

    override fun fromJson(reader: JsonReader): SwitchData {
        reader.beginObject()
        var key: String? = null
        var status: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"key":null}, the error is thrown as soon as that value is read, before the
                // rest of the object is parsed.
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared leaves its local variable null. For example, {"key":"a"}
        // passes the loop but fails here with missingProperty for status.
        return SwitchData(
            key ?: throw Util.missingProperty("key", "key", reader),
            status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SwitchData?) {
        if (value_ == null) {
            // Writing a null SwitchData fails fast instead of emitting a JSON null; the nullSafe()
            // wrapper is needed for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.endObject()
    }

    override fun toString(): String = DnsDao.buildString(32,
        "GeneratedJsonAdapter(SwitchData)")
}
