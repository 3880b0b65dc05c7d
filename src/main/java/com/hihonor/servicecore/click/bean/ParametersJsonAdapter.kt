/*
 * Converts Parameters to and from a flat JSON object with four string keys, all handled by one
 * nullable string adapter. fromJson maps each known key through its options index, skips unknown
 * keys and builds Parameters from whatever was found, with null for any missing key. toJson writes
 * all four keys in the same order.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException

class ParametersJsonAdapter(moshi: Moshi) : JsonAdapter<Parameters>() {
    /**
     * The when branches in fromJson depend on this order: appId 0, key 1, path 2, type 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appId",
        "key",
        "path",
        "type"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appId"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Parameters {
        reader.beginObject()
        var appId: String? = null
        var key: String? = null
        var path: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appId = nullableStringAdapter.fromJson(reader)
                1 -> key = nullableStringAdapter.fromJson(reader)
                2 -> path = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key and its value, even a nested object, are skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments go by position, so their order must match the Parameters constructor.
        return Parameters(appId, key, path, type)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, parameters: Parameters?) {
        if (parameters == null) {
            // Throws on a null Parameters unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        nullableStringAdapter.toJson(writer, parameters.appId)
        writer.name("key")
        nullableStringAdapter.toJson(writer, parameters.key)
        writer.name("path")
        nullableStringAdapter.toJson(writer, parameters.path)
        writer.name("type")
        nullableStringAdapter.toJson(writer, parameters.type)
        writer.endObject()
    }

    /**
     * 32 is 21 for "GeneratedJsonAdapter(", 10 for "Parameters" and 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Parameters").append(')')
    }
}
