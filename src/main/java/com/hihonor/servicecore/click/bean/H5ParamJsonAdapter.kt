/*
 * Converts H5Param to and from a JSON object with Moshi's streaming API. Both fields go through
 * one nullable String adapter, and they are written in the order appName, then deepLink.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class H5ParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<H5Param>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appName", "deepLink")
    /**
     * One adapter serves both fields since both are nullable strings; the last argument only names
     * the field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appName")

    override fun fromJson(reader: JsonReader): H5Param {
        reader.beginObject()
        var appName: String? = null
        var deepLink: String? = null
        while (reader.hasNext()) {
            // Index 0 is appName, 1 is deepLink, and -1 is an unknown key skipped with its value;
            // absent keys stay null, so {"deepLink":"x","k":1} yields H5Param(null, "x").
            when (reader.selectName(options)) {
                0 -> appName = nullableStringAdapter.fromJson(reader)
                1 -> deepLink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return H5Param(appName, deepLink)
    }

    override fun toJson(writer: JsonWriter, value_: H5Param?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("deepLink")
        nullableStringAdapter.toJson(writer, value_.deepLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(H5Param)"
}
