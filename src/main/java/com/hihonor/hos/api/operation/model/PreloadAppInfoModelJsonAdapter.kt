/*
 * Reads and writes PreloadAppInfoModel, which holds two string fields, as a JSON object through
 * Moshi. fromJson collects the two values and a presence bit for each, ignoring unknown keys. It
 * then sets only the present ones on a default model, and toJson always writes both keys,
 * appPkgName first.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * @Description: GeneratedJsonAdapter for [PreloadAppInfoModel]
 */
class PreloadAppInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreloadAppInfoModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("appPkgName", "landingPageUrl")

    /**
     * Used for both appPkgName and landingPageUrl despite the appPkgName label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appPkgName")

    override fun toString(): String = DnsDao.buildString(41,
        "GeneratedJsonAdapter(PreloadAppInfoModel)")

    override fun fromJson(reader: JsonReader): PreloadAppInfoModel {
        // 0x1 means appPkgName was seen and 0x2 means landingPageUrl was seen. Keys may arrive in
        // any order, so {"landingPageUrl":"u","appPkgName":"p"} still yields 0x3 and sets both.
        var inited = 0

        reader.beginObject()
        var appPkgName: String? = null
        var landingPageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appPkgName = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x1
                }
                1 -> {
                    landingPageUrl = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs every key to have been consumed, which the skip branch ensures for
        // unknown ones.
        reader.endObject()

        val result = PreloadAppInfoModel()

        // only fields present in the JSON overwrite the model's defaults
        if (inited and 0x1 != 0) {
            result.appPkgName = appPkgName
        }
        if (inited and 0x2 != 0) {
            result.landingPageUrl = landingPageUrl
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: PreloadAppInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appPkgName")
        nullableStringAdapter.toJson(writer, value.appPkgName)
        writer.name("landingPageUrl")
        nullableStringAdapter.toJson(writer, value.landingPageUrl)
        writer.endObject()
    }
}
