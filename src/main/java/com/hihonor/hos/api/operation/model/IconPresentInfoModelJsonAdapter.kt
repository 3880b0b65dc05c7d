/*
 * Reads and writes IconPresentInfoModel as a flat JSON object of five nullable strings: brandName,
 * brief, cornerMarkLargeUrl, iconUrl and serviceName. fromJson collects values into locals while
 * scanning, then applies only the keys that were present to a newly constructed model. toJson
 * emits all five keys in one fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class IconPresentInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IconPresentInfoModel>() {
    public override fun toString(): String = DnsDao.buildString(42,
        "GeneratedJsonAdapter(IconPresentInfoModel)")
    /**
     * The indices 0 to 4 from selectName follow this order: brandName is 0 and serviceName is 4,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandName", "brief", "cornerMarkLargeUrl",
        "iconUrl", "serviceName")

    /**
     * This adapter is reused for every string field, not only brandName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brandName")

    public override fun fromJson(reader: JsonReader): IconPresentInfoModel {
        var brandName: String? = null
        var brief: String? = null
        var cornerMarkLargeUrl: String? = null
        var iconUrl: String? = null
        var serviceName: String? = null
        // A key that appears twice is read twice and the later value wins; its flag just stays
        // true.
        var brandNameSet = false
        var briefSet = false
        var cornerMarkLargeUrlSet = false
        var iconUrlSet = false
        var serviceNameSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name outside options returns -1 and is skipped together with its value, nested
            // or not.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brandName = nullableStringAdapter.fromJson(reader)
                    brandNameSet = true
                }
                1 -> {
                    brief = nullableStringAdapter.fromJson(reader)
                    briefSet = true
                }
                2 -> {
                    cornerMarkLargeUrl = nullableStringAdapter.fromJson(reader)
                    cornerMarkLargeUrlSet = true
                }
                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    iconUrlSet = true
                }
                4 -> {
                    serviceName = nullableStringAdapter.fromJson(reader)
                    serviceNameSet = true
                }
            }
        }
        reader.endObject()
        // The model is built only after endObject, so a reader failure midway leaves no
        // half-filled instance. Absent keys keep their constructor values.
        val result = IconPresentInfoModel()
        result.let {
            if (brandNameSet) {
                it.brandName = brandName
            }
            if (briefSet) {
                it.brief = brief
            }
            if (cornerMarkLargeUrlSet) {
                it.cornerMarkLargeUrl = cornerMarkLargeUrl
            }
            if (iconUrlSet) {
                it.iconUrl = iconUrl
            }
            if (serviceNameSet) {
                it.serviceName = serviceName
            }
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: IconPresentInfoModel?) {
        // A null model is rejected rather than written as JSON null. Null fields inside it go to
        // the writer as nulls, and whether their names appear then depends on the writer's
        // serializeNulls setting.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value_.brandName)
        writer.name("brief")
        nullableStringAdapter.toJson(writer, value_.brief)
        writer.name("cornerMarkLargeUrl")
        nullableStringAdapter.toJson(writer, value_.cornerMarkLargeUrl)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("serviceName")
        nullableStringAdapter.toJson(writer, value_.serviceName)
        writer.endObject()
    }
}
