/*
 * Converts MaterialModel objects to and from JSON objects with Moshi. It follows the same two-step
 * read as the other adapters here: values and per-key flags are gathered first, then the flagged
 * values are copied onto a new MaterialModel. The nested appInfo object is decoded and encoded by
 * the adapter Moshi returns for MaterialAppInfoModel. The trackUrls array goes through a
 * List<TrackUrlsModel> adapter.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class MaterialModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaterialModel>() {
    /**
     * Position in this table is the branch number in fromJson (adFlag 0 through trackUrls 7), so
     * any change to the list must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adFlag", "adTagDesc", "appInfo", "clickUrl",
            "interactType", "showUrl", "styleType", "trackUrls")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "adFlag")

    /**
     * Delegates the whole nested appInfo object to Moshi's MaterialAppInfoModel adapter, so its
     * keys are read and written there, not here.
     */
    private val nullableMaterialAppInfoModelAdapter: JsonAdapter<MaterialAppInfoModel?> =
            moshi.adapter<MaterialAppInfoModel?>(MaterialAppInfoModel::class.java, emptySet(),
            "appInfo")

    /**
     * The parameterized type keeps the TrackUrlsModel element type that List::class.java alone
     * would lose.
     */
    private val nullableListOfTrackUrlsModelAdapter:
            JsonAdapter<List<TrackUrlsModel>?> = moshi.adapter<List<TrackUrlsModel>?>(
            Types.newParameterizedType(List::class.java, TrackUrlsModel::class.java), emptySet(),
            "trackUrls")

    override fun fromJson(reader: JsonReader): MaterialModel {
        var adFlag: String? = null
        var adTagDesc: String? = null
        var appInfo: MaterialAppInfoModel? = null
        var clickUrl: String? = null
        var interactType: String? = null
        var showUrl: String? = null
        var styleType: String? = null
        var trackUrls: List<TrackUrlsModel>? = null
        // Flags separate a key present with null from an absent key: {"showUrl": null} sets
        // result.showUrl to null, while {} leaves it at MaterialModel()'s value.
        var adFlagSet: Boolean = false
        var adTagDescSet: Boolean = false
        var appInfoSet: Boolean = false
        var clickUrlSet: Boolean = false
        var interactTypeSet: Boolean = false
        var showUrlSet: Boolean = false
        var styleTypeSet: Boolean = false
        var trackUrlsSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    adFlag = this.nullableStringAdapter.fromJson(reader)
                    adFlagSet = true
                }

                1 -> {
                    adTagDesc = this.nullableStringAdapter.fromJson(reader)
                    adTagDescSet = true
                }

                2 -> {
                    // Consumes the entire nested appInfo value and leaves the reader on the next
                    // key of this object; a JSON null here stores null.
                    appInfo = this.nullableMaterialAppInfoModelAdapter.fromJson(reader)
                    appInfoSet = true
                }

                3 -> {
                    clickUrl = this.nullableStringAdapter.fromJson(reader)
                    clickUrlSet = true
                }

                4 -> {
                    interactType = this.nullableStringAdapter.fromJson(reader)
                    interactTypeSet = true
                }

                5 -> {
                    showUrl = this.nullableStringAdapter.fromJson(reader)
                    showUrlSet = true
                }

                6 -> {
                    styleType = this.nullableStringAdapter.fromJson(reader)
                    styleTypeSet = true
                }

                7 -> {
                    trackUrls = this.nullableListOfTrackUrlsModelAdapter.fromJson(reader)
                    trackUrlsSet = true
                }

                -1 -> {
                    // An unmatched key is not consumed by selectName, so both the key and its
                    // value, however nested, must be skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only keys seen in the input overwrite the constructor's values; a key that appears twice
        // contributes its last value.
        val result = MaterialModel()
        if (adFlagSet) {
            result.adFlag = adFlag
        }
        if (adTagDescSet) {
            result.adTagDesc = adTagDesc
        }
        if (appInfoSet) {
            result.appInfo = appInfo
        }
        if (clickUrlSet) {
            result.clickUrl = clickUrl
        }
        if (interactTypeSet) {
            result.interactType = interactType
        }
        if (showUrlSet) {
            result.showUrl = showUrl
        }
        if (styleTypeSet) {
            result.styleType = styleType
        }
        if (trackUrlsSet) {
            result.trackUrls = trackUrls
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MaterialModel?) {
        // A null model is refused here; use nullSafe() to allow a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Writes all eight keys in table order, with appInfo and trackUrls written in full as a
        // nested object and array.
        writer.beginObject()
        writer.name("adFlag")
        this.nullableStringAdapter.toJson(writer, value_.adFlag)
        writer.name("adTagDesc")
        this.nullableStringAdapter.toJson(writer, value_.adTagDesc)
        writer.name("appInfo")
        this.nullableMaterialAppInfoModelAdapter.toJson(writer, value_.appInfo)
        writer.name("clickUrl")
        this.nullableStringAdapter.toJson(writer, value_.clickUrl)
        writer.name("interactType")
        this.nullableStringAdapter.toJson(writer, value_.interactType)
        writer.name("showUrl")
        this.nullableStringAdapter.toJson(writer, value_.showUrl)
        writer.name("styleType")
        this.nullableStringAdapter.toJson(writer, value_.styleType)
        writer.name("trackUrls")
        this.nullableListOfTrackUrlsModelAdapter.toJson(writer, value_.trackUrls)
        writer.endObject()
    }

    override fun toString(): String {
        // Descriptive label built by DnsDao.buildString; it is not used for JSON.
        return DnsDao.buildString(35, "GeneratedJsonAdapter(MaterialModel)")
    }
}
