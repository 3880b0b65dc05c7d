/*
 * Moves AppBaseInfoModel between JSON and the model with Moshi for four nullable string keys.
 * fromJson fills locals and presence flags, and after endObject it sets on a new model only the
 * keys that appeared. A key sent as null therefore clears its property, while an absent key leaves
 * the default. toJson writes the four names in the same order as the options table.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class AppBaseInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppBaseInfoModel>() {

    /**
     * The table is sorted, so index 0 is appChannel even though the model declares appId first.
     * The when branches follow these indices, not the model's order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appChannel", "appId", "appPkgName", "appStatus")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "appChannel"
    )

    override fun fromJson(reader: JsonReader): AppBaseInfoModel {
        reader.beginObject()
        var appChannel: String? = null
        var appId: String? = null
        var appPkgName: String? = null
        var appStatus: String? = null
        var appChannelSet = 0
        var appIdSet = 0
        var appPkgNameSet = 0
        var appStatusSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appChannel = nullableStringAdapter.fromJson(reader)
                    appChannelSet = 1
                }
                1 -> {
                    appId = nullableStringAdapter.fromJson(reader)
                    appIdSet = 1
                }
                2 -> {
                    appPkgName = nullableStringAdapter.fromJson(reader)
                    appPkgNameSet = 1
                }
                3 -> {
                    appStatus = nullableStringAdapter.fromJson(reader)
                    appStatusSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AppBaseInfoModel()
        if (appChannelSet != 0) {
            result.appChannel = appChannel
        }
        if (appIdSet != 0) {
            result.appId = appId
        }
        if (appPkgNameSet != 0) {
            result.appPkgName = appPkgName
        }
        if (appStatusSet != 0) {
            result.appStatus = appStatus
        }
        return result
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(AppBaseInfoModel)") }

    /**
     * Output order follows the table as well: appChannel, appId, appPkgName, appStatus. A null
     * property is dropped with its name unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: AppBaseInfoModel?) {
        // Writing a null model needs the nullSafe() wrapper named in the message; without it, this
        // call throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appChannel")
        nullableStringAdapter.toJson(writer, value.appChannel)
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value.appId)
        writer.name("appPkgName")
        nullableStringAdapter.toJson(writer, value.appPkgName)
        writer.name("appStatus")
        nullableStringAdapter.toJson(writer, value.appStatus)
        writer.endObject()
    }
}
