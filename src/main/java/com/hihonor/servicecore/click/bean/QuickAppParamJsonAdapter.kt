/*
 * Converts QuickAppParam to and from a JSON object using Moshi. Reading matches each key against a
 * fixed options table and fills local variables, then builds the object once the object closes.
 * Missing, unknown and reordered keys are all tolerated. Writing emits the five keys in a fixed
 * order through one shared String adapter.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException

class QuickAppParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickAppParam>() {
    /**
     * The order here is the contract with selectName: position 0 is appName through position 4 for
     * pkgName, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "appName",
            "deepLink",
            "minPlatformVersion",
            "minVersionCode",
            "pkgName"
        )

    /**
     * One adapter serves all five string fields; the last argument only names the field for
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appName")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): QuickAppParam {
        reader.beginObject()
        // Keys absent from the input leave these at null, and a repeated key keeps the last value
        // read.
        var appName: String? = null
        var deepLink: String? = null
        var minPlatformVersion: String? = null
        var minVersionCode: String? = null
        var pkgName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appName = nullableStringAdapter.fromJson(reader)
                1 -> deepLink = nullableStringAdapter.fromJson(reader)
                2 -> minPlatformVersion = nullableStringAdapter.fromJson(reader)
                3 -> minVersionCode = nullableStringAdapter.fromJson(reader)
                4 -> pkgName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key must have both its name and its value consumed, or the next
                    // hasNext and selectName call would be positioned on the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        return QuickAppParam(
            appName = appName,
            deepLink = deepLink,
            minPlatformVersion = minPlatformVersion,
            minVersionCode = minVersionCode,
            pkgName = pkgName
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: QuickAppParam?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("appName")
        // With Moshi's default writer, a null value drops its name from the output unless
        // serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value_.appName)

        writer.name("deepLink")
        nullableStringAdapter.toJson(writer, value_.deepLink)

        writer.name("minPlatformVersion")
        nullableStringAdapter.toJson(writer, value_.minPlatformVersion)

        writer.name("minVersionCode")
        nullableStringAdapter.toJson(writer, value_.minVersionCode)

        writer.name("pkgName")
        nullableStringAdapter.toJson(writer, value_.pkgName)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 fits the result exactly: 21 characters of prefix, 13 for QuickAppParam and
        // one closing parenthesis.
        return StringBuilder(35).append("GeneratedJsonAdapter(")
            .append("QuickAppParam").append(')').toString()
    }
}
