/*
 * Converts TempBaseInfoModel to and from a JSON object with three optional string members:
 * iconSize, layoutType and serviceId. fromJson notes which names were present and applies only
 * those to a fresh TempBaseInfoModel(), so missing names keep their defaults. toJson writes all
 * three names every time, in the same order as options.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class TempBaseInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TempBaseInfoModel>() {

    /**
     * The indexes 0 to 2 returned by selectName follow this order and must match the when branches
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("iconSize", "layoutType", "serviceId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iconSize")

    override fun fromJson(reader: JsonReader): TempBaseInfoModel {
        reader.beginObject()
        var iconSize: String? = null
        var layoutType: String? = null
        var serviceId: String? = null

        // With {"layoutType":null}, only layoutTypeSet becomes true. layoutType is then set to
        // null, while iconSize and serviceId keep their default values.
        var iconSizeSet = false
        var layoutTypeSet = false
        var serviceIdSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names such as "extra" return -1; the name and its whole value are
                    // skipped so the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iconSize = nullableStringAdapter.fromJson(reader)
                    iconSizeSet = true
                }
                1 -> {
                    layoutType = nullableStringAdapter.fromJson(reader)
                    layoutTypeSet = true
                }
                2 -> {
                    serviceId = nullableStringAdapter.fromJson(reader)
                    serviceIdSet = true
                }
            }
        }
        reader.endObject()
        // The model is built only after endObject, so a malformed object throws before any
        // TempBaseInfoModel is returned.
        return TempBaseInfoModel().apply {
            if (iconSizeSet) {
                this.iconSize = iconSize
            }
            if (layoutTypeSet) {
                this.layoutType = layoutType
            }
            if (serviceIdSet) {
                this.serviceId = serviceId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TempBaseInfoModel?) {
        // A null model throws instead of writing JSON null; callers wrap the adapter in nullSafe()
        // for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconSize")
        nullableStringAdapter.toJson(writer, value_.iconSize)

        writer.name("layoutType")
        nullableStringAdapter.toJson(writer, value_.layoutType)

        writer.name("serviceId")
        nullableStringAdapter.toJson(writer, value_.serviceId)

        writer.endObject()
    }

    override fun toString(): String = DnsDao.buildString(39,
        "GeneratedJsonAdapter(TempBaseInfoModel)")
}
