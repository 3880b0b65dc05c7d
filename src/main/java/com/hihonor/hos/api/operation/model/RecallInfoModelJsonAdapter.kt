/*
 * Converts a recall-info JSON object to and from RecallInfoModel through Moshi streaming calls.
 * The constructor takes one child adapter per property type from the supplied Moshi, and every
 * call reuses them. fromJson walks the object key by key and holds each value in a local with a
 * matching flag. Only after endObject does it copy the flagged values onto a fresh
 * RecallInfoModel. toJson writes the same three keys back in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecallInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecallInfoModel>() {
    /**
     * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appInfoForUpdater",
            "downloadType", "recallList")

    private val nullableAppInfoModelAdapter: JsonAdapter<AppInfoModel?> =
            moshi.adapter(AppInfoModel::class.java, emptySet(), "appInfoForUpdater")

    /**
     * The boxed Integer type is requested so that a JSON null reads as null instead of failing the
     * way a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "downloadType")

    private val nullableListOfRecallListModelAdapter: JsonAdapter<List<RecallListModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RecallListModel::class.java),
            emptySet(), "recallList")

    @Override
    override fun fromJson(reader: JsonReader): RecallInfoModel {
        var appInfoForUpdater: AppInfoModel? = null
        var downloadType: Int? = null
        var recallList: List<RecallListModel>? = null
        // The flags tell an absent key from one sent as null: absent keys keep whatever the no-arg
        // constructor gives, while an explicit null overwrites it.
        var appInfoForUpdater_set: Boolean = false
        var downloadType_set: Boolean = false
        var recallList_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    appInfoForUpdater = this.nullableAppInfoModelAdapter.fromJson(reader)
                    appInfoForUpdater_set = true
                }
                1 -> {
                    downloadType = this.nullableIntAdapter.fromJson(reader)
                    downloadType_set = true
                }
                2 -> {
                    recallList = this.nullableListOfRecallListModelAdapter.fromJson(reader)
                    recallList_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue; for {"downloadType":2,"extra":1} only downloadType is set and
                    // "extra" is dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: RecallInfoModel = RecallInfoModel()
        if (appInfoForUpdater_set) {
            result.appInfoForUpdater = appInfoForUpdater
        }
        if (downloadType_set) {
            result.downloadType = downloadType
        }
        if (recallList_set) {
            result.recallList = recallList
        }
        return result
    }

    @Override
    override fun toJson(writer: JsonWriter, value_: RecallInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("appInfoForUpdater")
            this.nullableAppInfoModelAdapter.toJson(writer, value_.appInfoForUpdater)
            writer.name("downloadType")
            this.nullableIntAdapter.toJson(writer, value_.downloadType)
            writer.name("recallList")
            this.nullableListOfRecallListModelAdapter.toJson(writer, value_.recallList)
            writer.endObject()
        }
    }

    @Override
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(RecallInfoModel)")
    }
}
