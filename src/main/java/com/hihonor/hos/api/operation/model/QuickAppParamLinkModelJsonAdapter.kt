/*
 * Maps QuickAppParamLinkModel to and from a JSON object of five string fields with Moshi. fromJson
 * resolves each key to an index in options, reads the value with one shared string adapter and
 * records a bit per field. Unknown keys are skipped. After the object closes, a default model is
 * built and only the fields whose bits are set are assigned. toJson writes the five keys in table
 * order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * @Description: GeneratedJsonAdapter for [QuickAppParamLinkModel]
 */
class QuickAppParamLinkModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickAppParamLinkModel>() {
    /**
     * Index order here fixes the when cases 0 to 4 and their bits 0x1 to 0x10; minPlatformVersion
     * sits at index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appName",
        "deepLink",
        "minPlatformVersion",
        "minVersionCode",
        "pkgName"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appName")

    override fun toString(): String = DnsDao.buildString(44,
        "GeneratedJsonAdapter(QuickAppParamLinkModel)")

    override fun fromJson(reader: JsonReader): QuickAppParamLinkModel {
        // Each case ORs in 1 shl index. Input containing only deepLink and pkgName therefore ends
        // with inited equal to 0x2 or 0x10, which is 0x12, and those two fields are the only ones
        // assigned.
        var inited = 0

        reader.beginObject()
        var appName: String? = null
        var deepLink: String? = null
        var minPlatformVersion: String? = null
        var minVersionCode: String? = null
        var pkgName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appName = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x1
                }
                1 -> {
                    deepLink = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x2
                }
                2 -> {
                    minPlatformVersion = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x4
                }
                3 -> {
                    minVersionCode = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x8
                }
                4 -> {
                    pkgName = nullableStringAdapter.fromJson(reader)
                    inited = inited or 0x10
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = QuickAppParamLinkModel()

        // only fields present in the JSON overwrite the model's defaults
        if (inited and 0x1 != 0) {
            result.appName = appName
        }
        if (inited and 0x2 != 0) {
            result.deepLink = deepLink
        }
        if (inited and 0x4 != 0) {
            result.minPlatformVersion = minPlatformVersion
        }
        if (inited and 0x8 != 0) {
            result.minVersionCode = minVersionCode
        }
        if (inited and 0x10 != 0) {
            result.pkgName = pkgName
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: QuickAppParamLinkModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are written every time, in the same order as options, regardless of the
        // order they were read in. Null values are passed to the adapter rather than skipped here.
        writer.beginObject()
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value.appName)
        writer.name("deepLink")
        nullableStringAdapter.toJson(writer, value.deepLink)
        writer.name("minPlatformVersion")
        nullableStringAdapter.toJson(writer, value.minPlatformVersion)
        writer.name("minVersionCode")
        nullableStringAdapter.toJson(writer, value.minVersionCode)
        writer.name("pkgName")
        nullableStringAdapter.toJson(writer, value.pkgName)
        writer.endObject()
    }
}
