/*
 * Reads and writes NativeParamLinkModel as a JSON object with five string fields through Moshi.
 * fromJson matches each key against a name table by index and decodes every known value with one
 * shared nullable string adapter. It sets one bit per field seen, and unknown keys and their
 * values are skipped. The model is then created with its defaults, and only the flagged fields are
 * replaced. toJson emits all five keys in table order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * @Description: GeneratedJsonAdapter for [NativeParamLinkModel]
 */
class NativeParamLinkModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeParamLinkModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appName",
        "deepLink",
        "minAndroidApiLevel",
        "minVersionCode",
        "pkgName"
    )

    /**
     * One adapter serves all five string fields; the "appName" label belongs only to this lookup,
     * not to the fields it is used for.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appName")

    override fun toString(): String = DnsDao.buildString(42, "GeneratedJsonAdapter(NativeParamLinkModel)")

    override fun fromJson(reader: JsonReader): NativeParamLinkModel {
        // Option index i sets bit 1 shl i, from 0x1 for appName to 0x10 for pkgName. A new field
        // needs the next name in options, a new when case and the bit 0x20.
        var inited = 0

        reader.beginObject()
        var appName: String? = null
        var deepLink: String? = null
        var minAndroidApiLevel: String? = null
        var minVersionCode: String? = null
        var pkgName: String? = null
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one and its bit simply
            // stays set.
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
                    minAndroidApiLevel = nullableStringAdapter.fromJson(reader)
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
                    // selectName returns -1 for names not in options. Both the name and its whole
                    // value, nested or not, are consumed so the loop stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = NativeParamLinkModel()

        // only fields present in the JSON overwrite the model's defaults
        if (inited and 0x1 != 0) {
            result.appName = appName
        }
        if (inited and 0x2 != 0) {
            result.deepLink = deepLink
        }
        if (inited and 0x4 != 0) {
            result.minAndroidApiLevel = minAndroidApiLevel
        }
        if (inited and 0x8 != 0) {
            result.minVersionCode = minVersionCode
        }
        if (inited and 0x10 != 0) {
            result.pkgName = pkgName
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: NativeParamLinkModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value.appName)
        writer.name("deepLink")
        nullableStringAdapter.toJson(writer, value.deepLink)
        writer.name("minAndroidApiLevel")
        nullableStringAdapter.toJson(writer, value.minAndroidApiLevel)
        writer.name("minVersionCode")
        nullableStringAdapter.toJson(writer, value.minVersionCode)
        writer.name("pkgName")
        nullableStringAdapter.toJson(writer, value.pkgName)
        writer.endObject()
    }
}
