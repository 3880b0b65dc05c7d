/*
 * Turns a JSON object into an IconBaseInfoModel and back, for the four string fields cpId, pState,
 * serviceId and serviceUId. fromJson walks the object's names and matches each against options. It
 * reads each value with the one shared nullable string adapter, and only afterwards copies onto a
 * fresh instance the fields that appeared. toJson writes all four names in a fixed order through
 * the same adapter.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class IconBaseInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IconBaseInfoModel>() {
    public override fun toString(): String = DnsDao.buildString(39,
        "GeneratedJsonAdapter(IconBaseInfoModel)")
    /**
     * selectName returns a name's position in this list, so this order must match the numbered
     * branches in fromJson. Reordering one without the other sends values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cpId", "pState", "serviceId", "serviceUId")

    /**
     * This one adapter, looked up once when this adapter is built, serves all four string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cpId")

    public override fun fromJson(reader: JsonReader): IconBaseInfoModel {
        var cpId: String? = null
        var pState: String? = null
        var serviceId: String? = null
        var serviceUId: String? = null
        // The Set flags separate an absent key from an explicit null. For {"cpId":null}, cpId is
        // overwritten with null, while for {} it keeps whatever IconBaseInfoModel() gives it.
        var cpIdSet = false
        var pStateSet = false
        var serviceIdSet = false
        var serviceUIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cpId = nullableStringAdapter.fromJson(reader)
                    cpIdSet = true
                }
                1 -> {
                    pState = nullableStringAdapter.fromJson(reader)
                    pStateSet = true
                }
                2 -> {
                    serviceId = nullableStringAdapter.fromJson(reader)
                    serviceIdSet = true
                }
                3 -> {
                    serviceUId = nullableStringAdapter.fromJson(reader)
                    serviceUIdSet = true
                }
            }
        }
        reader.endObject()
        val result = IconBaseInfoModel()
        result.let {
            if (cpIdSet) {
                it.cpId = cpId
            }
            if (pStateSet) {
                it.pState = pState
            }
            if (serviceIdSet) {
                it.serviceId = serviceId
            }
            if (serviceUIdSet) {
                it.serviceUId = serviceUId
            }
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: IconBaseInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cpId")
        nullableStringAdapter.toJson(writer, value_.cpId)
        writer.name("pState")
        nullableStringAdapter.toJson(writer, value_.pState)
        writer.name("serviceId")
        nullableStringAdapter.toJson(writer, value_.serviceId)
        writer.name("serviceUId")
        nullableStringAdapter.toJson(writer, value_.serviceUId)
        writer.endObject()
    }
}
