/*
 * Reads and writes RecallListModel as a JSON object with five optional keys, using Moshi streaming
 * calls. Five child adapters, one per property type, come from the Moshi passed to the constructor
 * and are reused on every call. fromJson collects each recognised value into a local plus a flag.
 * It then builds a new RecallListModel and assigns only the flagged properties. toJson always
 * writes all five names in the same order as the options list.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class RecallListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecallListModel>() {
    /**
     * fromJson switches on these positions, with appInfoForAGSdk at 0 through recallType at 4, so
     * reordering the names would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appInfoForAGSdk",
            "appInfoForPreload", "appInfoForUpdater", "linkInfoForAG", "recallType")

    private val nullableAGSdkAppInfoModelAdapter: JsonAdapter<AGSdkAppInfoModel?> =
            moshi.adapter(AGSdkAppInfoModel::class.java, emptySet(), "appInfoForAGSdk")

    private val nullablePreloadAppInfoModelAdapter: JsonAdapter<PreloadAppInfoModel?> =
            moshi.adapter(PreloadAppInfoModel::class.java, emptySet(), "appInfoForPreload")

    private val nullableAppInfoModelAdapter: JsonAdapter<AppInfoModel?> =
            moshi.adapter(AppInfoModel::class.java, emptySet(), "appInfoForUpdater")

    private val nullableLinkInfoForAGModelAdapter: JsonAdapter<LinkInfoForAGModel?> =
            moshi.adapter(LinkInfoForAGModel::class.java, emptySet(), "linkInfoForAG")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "recallType")

    @Override
    override fun fromJson(reader: JsonReader): RecallListModel {
        var appInfoForAGSdk: AGSdkAppInfoModel? = null
        var appInfoForPreload: PreloadAppInfoModel? = null
        var appInfoForUpdater: AppInfoModel? = null
        var linkInfoForAG: LinkInfoForAGModel? = null
        var recallType: String? = null
        var appInfoForAGSdk_set: Boolean = false
        var appInfoForPreload_set: Boolean = false
        var appInfoForUpdater_set: Boolean = false
        var linkInfoForAG_set: Boolean = false
        var recallType_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one because each branch
            // simply reassigns its local.
            when (reader.selectName(this.options)) {
                0 -> {
                    appInfoForAGSdk = this.nullableAGSdkAppInfoModelAdapter.fromJson(reader)
                    appInfoForAGSdk_set = true
                }
                1 -> {
                    appInfoForPreload = this.nullablePreloadAppInfoModelAdapter.fromJson(reader)
                    appInfoForPreload_set = true
                }
                2 -> {
                    appInfoForUpdater = this.nullableAppInfoModelAdapter.fromJson(reader)
                    appInfoForUpdater_set = true
                }
                3 -> {
                    linkInfoForAG = this.nullableLinkInfoForAGModelAdapter.fromJson(reader)
                    linkInfoForAG_set = true
                }
                4 -> {
                    recallType = this.nullableStringAdapter.fromJson(reader)
                    recallType_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName consumes nothing on a miss, so the unknown name is skipped before
                    // its value, and nested objects and arrays are skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property of RecallListModel defaults to null, so an absent key and an explicit
        // JSON null give the same result here. The flags only matter if those defaults change.
        val result: RecallListModel = RecallListModel()
        if (appInfoForAGSdk_set) {
            result.appInfoForAGSdk = appInfoForAGSdk
        }
        if (appInfoForPreload_set) {
            result.appInfoForPreload = appInfoForPreload
        }
        if (appInfoForUpdater_set) {
            result.appInfoForUpdater = appInfoForUpdater
        }
        if (linkInfoForAG_set) {
            result.linkInfoForAG = linkInfoForAG
        }
        if (recallType_set) {
            result.recallType = recallType
        }
        return result
    }

    @Override
    override fun toJson(writer: JsonWriter, value_: RecallListModel?) {
        // Moshi's nullSafe() wrapper handles null before this method is reached, which is why a
        // bare null is rejected here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // A null property is passed to its child adapter, which writes a JSON null; the writer
            // drops that name and value unless serializeNulls is enabled.
            writer.name("appInfoForAGSdk")
            this.nullableAGSdkAppInfoModelAdapter.toJson(writer, value_.appInfoForAGSdk)
            writer.name("appInfoForPreload")
            this.nullablePreloadAppInfoModelAdapter.toJson(writer, value_.appInfoForPreload)
            writer.name("appInfoForUpdater")
            this.nullableAppInfoModelAdapter.toJson(writer, value_.appInfoForUpdater)
            writer.name("linkInfoForAG")
            this.nullableLinkInfoForAGModelAdapter.toJson(writer, value_.linkInfoForAG)
            writer.name("recallType")
            this.nullableStringAdapter.toJson(writer, value_.recallType)
            writer.endObject()
        }
    }

    @Override
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(RecallListModel)")
    }
}
