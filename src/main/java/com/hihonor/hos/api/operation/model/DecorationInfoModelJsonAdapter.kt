/*
 * Converts DecorationInfoModel to and from a JSON object with two nested objects,
 * instantLayoutInfo and instantServiceBaseInfo, each handled by an adapter obtained from Moshi.
 * fromJson records for each key both its value and whether it appeared. It then creates the model
 * with its no-argument constructor and assigns only the keys that appeared, so absent keys keep
 * the model's own defaults. toJson writes both keys in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class DecorationInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DecorationInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("instantLayoutInfo", "instantServiceBaseInfo")
    private val nullableInstantLayoutInfoModelAdapter: JsonAdapter<InstantLayoutInfoModel?> = moshi.adapter(InstantLayoutInfoModel::class.java, emptySet(), "instantLayoutInfo")
    private val nullableInstantServiceBaseInfoModelAdapter: JsonAdapter<InstantServiceBaseInfoModel?> = moshi.adapter(InstantServiceBaseInfoModel::class.java, emptySet(), "instantServiceBaseInfo")

    override fun fromJson(reader: JsonReader): DecorationInfoModel {
        reader.beginObject()
        var instantLayoutInfo: InstantLayoutInfoModel? = null
        // The Set flags separate a key that was absent from one given as JSON null: both leave the
        // local variable null, but only the second assigns null over the model's default.
        var instantLayoutInfoSet = false
        var instantServiceBaseInfo: InstantServiceBaseInfoModel? = null
        var instantServiceBaseInfoSet = false
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped; the indexes 0 and 1 follow the key order in
            // options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    instantLayoutInfo = nullableInstantLayoutInfoModelAdapter.fromJson(reader)
                    instantLayoutInfoSet = true
                }
                1 -> {
                    instantServiceBaseInfo = nullableInstantServiceBaseInfoModelAdapter.fromJson(reader)
                    instantServiceBaseInfoSet = true
                }
            }
        }
        reader.endObject()
        return DecorationInfoModel().apply {
            if (instantLayoutInfoSet) this.instantLayoutInfo = instantLayoutInfo
            if (instantServiceBaseInfoSet) this.instantServiceBaseInfo = instantServiceBaseInfo
        }
    }

    override fun toJson(writer: JsonWriter, value_: DecorationInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instantLayoutInfo")
        nullableInstantLayoutInfoModelAdapter.toJson(writer, value_.instantLayoutInfo)
        writer.name("instantServiceBaseInfo")
        nullableInstantServiceBaseInfoModelAdapter.toJson(writer, value_.instantServiceBaseInfo)
        writer.endObject()
    }

    override fun toString(): String = DnsDao.buildString(41, "GeneratedJsonAdapter(DecorationInfoModel)")
}
