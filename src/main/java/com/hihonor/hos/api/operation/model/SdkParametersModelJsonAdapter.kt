/*
 * Converts SdkParametersModel to and from a JSON object with four optional string members: appId,
 * key, path and type. fromJson reads the object once, sends each recognized name through one
 * shared string adapter and records which names appeared. It then builds a default
 * SdkParametersModel() and overwrites only those fields. toJson writes the same four names in a
 * fixed order, whatever order they had on input.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class SdkParametersModelJsonAdapter(moshi: Moshi) : JsonAdapter<SdkParametersModel>() {

    /**
     * selectName returns the position in this list, so appId is 0 and type is 3; reordering these
     * names means reordering the when branches in fromJson too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appId", "key", "path", "type")

    /**
     * One nullable String adapter reads and writes all four fields; the "appId" label is only what
     * is passed to the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "appId"
    )

    override fun fromJson(reader: JsonReader): SdkParametersModel {
        reader.beginObject()
        var appId: String? = null
        var key: String? = null
        var path: String? = null
        var type: String? = null

        // These flags separate an explicit null from an absent name. {"appId":null} sets appId to
        // null, while {} leaves whatever SdkParametersModel() starts it with.
        var appIdSet = false
        var keySet = false
        var pathSet = false
        var typeSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name outside options gives -1; skipping both the name and its value,
                    // including a nested value, leaves the reader on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a name repeats in the object, the later value overwrites the earlier one.
                    appId = nullableStringAdapter.fromJson(reader)
                    appIdSet = true
                }
                1 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    keySet = true
                }
                2 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    pathSet = true
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
            }
        }
        reader.endObject()
        return SdkParametersModel().apply {
            if (appIdSet) {
                this.appId = appId
            }
            if (keySet) {
                this.key = key
            }
            if (pathSet) {
                this.path = path
            }
            if (typeSet) {
                this.type = type
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: SdkParametersModel?) {
        if (value_ == null) {
            // Null input is rejected here, so a caller that needs to write null must use the
            // nullSafe() wrapper of this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value_.appId)

        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)

        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    override fun toString(): String = DnsDao.buildString(40,
        "GeneratedJsonAdapter(SdkParametersModel)")
}
