/*
 * Converts JSParamModel to and from a JSON object with five string keys, all read and written by
 * one shared nullable string adapter. fromJson matches each key against the options table and
 * records which keys appeared. Only after the whole object is read does it copy the seen values
 * onto a newly constructed JSParamModel, so absent keys keep whatever the model's constructor set.
 * toJson writes the five keys in a fixed order and rejects a null model.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class JSParamModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JSParamModel>() {
  /**
   * Order matters: selectName returns the position in this list, so index 0 is minPlatformVersion
   * through 4 for versionCode, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minPlatformVersion",
      "preload", "showPackageName", "showUrl", "versionCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "minPlatformVersion")

  override fun fromJson(reader: JsonReader): JSParamModel {
    reader.beginObject()
    var minPlatformVersion: String? = null
    var preload: String? = null
    var showPackageName: String? = null
    var showUrl: String? = null
    var versionCode: String? = null
    // The _set flags separate a missing key from an explicit JSON null: {"preload":null} sets
    // preload_set to 1 and writes null onto the model, while {} leaves its default untouched.
    var minPlatformVersion_set = 0
    var preload_set = 0
    var showPackageName_set = 0
    var showUrl_set = 0
    var versionCode_set = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minPlatformVersion = nullableStringAdapter.fromJson(reader)
          minPlatformVersion_set = 1
        }
        1 -> {
          preload = nullableStringAdapter.fromJson(reader)
          preload_set = 1
        }
        2 -> {
          showPackageName = nullableStringAdapter.fromJson(reader)
          showPackageName_set = 1
        }
        3 -> {
          showUrl = nullableStringAdapter.fromJson(reader)
          showUrl_set = 1
        }
        4 -> {
          versionCode = nullableStringAdapter.fromJson(reader)
          versionCode_set = 1
        }
        -1 -> {
          // Unknown names give -1; both the name and its value, however deeply nested, are
          // consumed so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JSParamModel().apply {
      if (minPlatformVersion_set != 0) {
        this.minPlatformVersion = minPlatformVersion
      }
      if (preload_set != 0) {
        this.preload = preload
      }
      if (showPackageName_set != 0) {
        this.showPackageName = showPackageName
      }
      if (showUrl_set != 0) {
        this.showUrl = showUrl
      }
      if (versionCode_set != 0) {
        this.versionCode = versionCode
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: JSParamModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minPlatformVersion")
    nullableStringAdapter.toJson(writer, value_.minPlatformVersion)
    writer.name("preload")
    nullableStringAdapter.toJson(writer, value_.preload)
    writer.name("showPackageName")
    nullableStringAdapter.toJson(writer, value_.showPackageName)
    writer.name("showUrl")
    nullableStringAdapter.toJson(writer, value_.showUrl)
    writer.name("versionCode")
    nullableStringAdapter.toJson(writer, value_.versionCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(JSParamModel)") }
}
