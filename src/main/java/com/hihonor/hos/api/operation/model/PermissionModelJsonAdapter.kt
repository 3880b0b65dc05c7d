/*
 * Serialises PermissionModel, a pair of string fields, to and from a JSON object with Moshi.
 * fromJson walks the object once, keeping each known value plus a presence bit and ignoring other
 * keys. It then overlays the present values on a default model. toJson writes both keys in a fixed
 * order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * @Description: GeneratedJsonAdapter for [PermissionModel]
 */
class PermissionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PermissionModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "permissionDesc",
        "permissionLabel"
    )

    /**
     * Shared by both fields even though it is labelled with permissionDesc.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "permissionDesc")

    override fun toString(): String = DnsDao.buildString(37,
        "GeneratedJsonAdapter(PermissionModel)")

    override fun fromJson(reader: JsonReader): PermissionModel {
        // 0x1 marks permissionDesc and 0x2 marks permissionLabel. For input
        // {"permissionLabel":"x","extra":1} the loop ends with inited at 0x2, so only
        // permissionLabel is set to "x".
        var inited = 0

        reader.beginObject()
        var permissionDesc: String? = null
        var permissionLabel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    permissionDesc = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x1
                }
                1 -> {
                    permissionLabel = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = PermissionModel()

        // only fields present in the JSON overwrite the model's defaults
        if (inited and 0x1 != 0) {
            result.permissionDesc = permissionDesc
        }
        if (inited and 0x2 != 0) {
            result.permissionLabel = permissionLabel
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: PermissionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both names are always written. A null field goes to the string adapter, and whether that
        // key then appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("permissionDesc")
        nullableStringAdapter.toJson(writer, value.permissionDesc)
        writer.name("permissionLabel")
        nullableStringAdapter.toJson(writer, value.permissionLabel)
        writer.endObject()
    }
}
