/*
 * Maps InstantServiceBaseInfoModel to and from a JSON object with three string fields and one
 * integer, layoutType. The strings share a single nullable string adapter, and layoutType uses a
 * nullable Int adapter. fromJson gathers values and presence flags during the scan, then fills a
 * new model with only the keys it saw. toJson writes the four keys in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class InstantServiceBaseInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantServiceBaseInfoModel>() {
    public override fun toString(): String = DnsDao.buildString(49,
        "GeneratedJsonAdapter(InstantServiceBaseInfoModel)")
    /**
     * Name order gives the indices: brandName 0, layoutType 1, serviceId 2 and serviceName 3.
     * Branch 1 is the only one that uses the Int adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandName", "layoutType",
        "serviceId", "serviceName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brandName")

    /**
     * javaObjectType asks for the boxed Integer adapter, so JSON null yields null instead of
     * failing as a primitive int would. For example, "layoutType": 3 gives 3 and "layoutType":
     * null gives null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "layoutType")

    public override fun fromJson(reader: JsonReader): InstantServiceBaseInfoModel {
        var brandName: String? = null
        var layoutType: Int? = null
        var serviceId: String? = null
        var serviceName: String? = null
        var brandNameSet = false
        // layoutTypeSet matters because a present null and an absent key both leave the local
        // layoutType null, yet only the present null overwrites the model.
        var layoutTypeSet = false
        var serviceIdSet = false
        var serviceNameSet = false
        reader.beginObject()
        while (reader.hasNext()) {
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
                    layoutType = nullableIntAdapter.fromJson(reader)
                    layoutTypeSet = true
                }
                2 -> {
                    serviceId = nullableStringAdapter.fromJson(reader)
                    serviceIdSet = true
                }
                3 -> {
                    serviceName = nullableStringAdapter.fromJson(reader)
                    serviceNameSet = true
                }
            }
        }
        reader.endObject()
        val result = InstantServiceBaseInfoModel()
        result.let {
            if (brandNameSet) {
                it.brandName = brandName
            }
            if (layoutTypeSet) {
                it.layoutType = layoutType
            }
            if (serviceIdSet) {
                it.serviceId = serviceId
            }
            if (serviceNameSet) {
                it.serviceName = serviceName
            }
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: InstantServiceBaseInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value_.brandName)
        writer.name("layoutType")
        // A null layoutType is written as a JSON null through the nullable adapter, not as 0.
        nullableIntAdapter.toJson(writer, value_.layoutType)
        writer.name("serviceId")
        nullableStringAdapter.toJson(writer, value_.serviceId)
        writer.name("serviceName")
        nullableStringAdapter.toJson(writer, value_.serviceName)
        writer.endObject()
    }
}
