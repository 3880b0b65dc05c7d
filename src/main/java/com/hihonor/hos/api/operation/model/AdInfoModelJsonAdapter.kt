/*
 * Reads and writes AdInfoModel as a JSON object of eleven nullable string keys, all handled by one
 * shared Moshi String adapter. During fromJson, each recognized key is decoded into a local and
 * flagged as seen, and names outside the table are skipped together with their values. After
 * endObject, a new model is created and only flagged keys are assigned to it. toJson emits the
 * eleven keys in table order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class AdInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdInfoModel>() {

    /**
     * The positions 0 to 10 that selectName returns must line up with the when branches. The names
     * are sorted by character code, and capitals come first, so adp sits after adUnitId at index
     * 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adId",
        "adRequestId",
        "adType",
        "adUnitId",
        "adp",
        "channelInfo",
        "extraJson",
        "impId",
        "mediaId",
        "storeChannel",
        "subChannel"
    )

    /**
     * One adapter serves all eleven keys; adId here is only the field name Moshi puts in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "adId"
    )

    /**
     * Throws unless the next token starts an object, so a JSON null here never becomes a null
     * model.
     */
    override fun fromJson(reader: JsonReader): AdInfoModel {
        reader.beginObject()
        var adId: String? = null
        var adRequestId: String? = null
        var adType: String? = null
        var adUnitId: String? = null
        var adp: String? = null
        var channelInfo: String? = null
        var extraJson: String? = null
        var impId: String? = null
        var mediaId: String? = null
        var storeChannel: String? = null
        var subChannel: String? = null
        // For example, {"adId":"a","adType":null} sets adIdSet and adTypeSet to 1. The model then
        // gets adId "a" and adType null, and the other nine properties keep their defaults.
        var adIdSet = 0
        var adRequestIdSet = 0
        var adTypeSet = 0
        var adUnitIdSet = 0
        var adpSet = 0
        var channelInfoSet = 0
        var extraJsonSet = 0
        var impIdSet = 0
        var mediaIdSet = 0
        var storeChannelSet = 0
        var subChannelSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adId = nullableStringAdapter.fromJson(reader)
                    adIdSet = 1
                }
                1 -> {
                    adRequestId = nullableStringAdapter.fromJson(reader)
                    adRequestIdSet = 1
                }
                2 -> {
                    adType = nullableStringAdapter.fromJson(reader)
                    adTypeSet = 1
                }
                3 -> {
                    adUnitId = nullableStringAdapter.fromJson(reader)
                    adUnitIdSet = 1
                }
                4 -> {
                    adp = nullableStringAdapter.fromJson(reader)
                    adpSet = 1
                }
                5 -> {
                    channelInfo = nullableStringAdapter.fromJson(reader)
                    channelInfoSet = 1
                }
                6 -> {
                    // extraJson is read as a JSON string value, and a nested object under this key
                    // makes the String adapter throw rather than capture it as text.
                    extraJson = nullableStringAdapter.fromJson(reader)
                    extraJsonSet = 1
                }
                7 -> {
                    impId = nullableStringAdapter.fromJson(reader)
                    impIdSet = 1
                }
                8 -> {
                    mediaId = nullableStringAdapter.fromJson(reader)
                    mediaIdSet = 1
                }
                9 -> {
                    storeChannel = nullableStringAdapter.fromJson(reader)
                    storeChannelSet = 1
                }
                10 -> {
                    subChannel = nullableStringAdapter.fromJson(reader)
                    subChannelSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before returning so that an enclosing reader
        // continues after this object.
        reader.endObject()
        val result = AdInfoModel()
        if (adIdSet != 0) {
            result.adId = adId
        }
        if (adRequestIdSet != 0) {
            result.adRequestId = adRequestId
        }
        if (adTypeSet != 0) {
            result.adType = adType
        }
        if (adUnitIdSet != 0) {
            result.adUnitId = adUnitId
        }
        if (adpSet != 0) {
            result.adp = adp
        }
        if (channelInfoSet != 0) {
            result.channelInfo = channelInfo
        }
        if (extraJsonSet != 0) {
            result.extraJson = extraJson
        }
        if (impIdSet != 0) {
            result.impId = impId
        }
        if (mediaIdSet != 0) {
            result.mediaId = mediaId
        }
        if (storeChannelSet != 0) {
            result.storeChannel = storeChannel
        }
        if (subChannelSet != 0) {
            result.subChannel = subChannel
        }
        return result
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AdInfoModel)") }

    /**
     * Null properties are dropped from the output by a writer that does not serialize nulls,
     * because their pending names are discarded with them.
     */
    override fun toJson(writer: JsonWriter, value: AdInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("adId")
        nullableStringAdapter.toJson(writer, value.adId)
        writer.name("adRequestId")
        nullableStringAdapter.toJson(writer, value.adRequestId)
        writer.name("adType")
        nullableStringAdapter.toJson(writer, value.adType)
        writer.name("adUnitId")
        nullableStringAdapter.toJson(writer, value.adUnitId)
        writer.name("adp")
        nullableStringAdapter.toJson(writer, value.adp)
        writer.name("channelInfo")
        nullableStringAdapter.toJson(writer, value.channelInfo)
        writer.name("extraJson")
        nullableStringAdapter.toJson(writer, value.extraJson)
        writer.name("impId")
        nullableStringAdapter.toJson(writer, value.impId)
        writer.name("mediaId")
        nullableStringAdapter.toJson(writer, value.mediaId)
        writer.name("storeChannel")
        nullableStringAdapter.toJson(writer, value.storeChannel)
        writer.name("subChannel")
        nullableStringAdapter.toJson(writer, value.subChannel)
        writer.endObject()
    }
}
