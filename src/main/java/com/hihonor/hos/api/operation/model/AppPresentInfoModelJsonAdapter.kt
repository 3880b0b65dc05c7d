/*
 * Converts an AppPresentInfoModel to and from a JSON object with the keys appIconUrl and appName.
 * Both values go through one nullable string adapter, and fromJson rebuilds a model from whichever
 * keys it finds.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class AppPresentInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppPresentInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appIconUrl", "appName")

  private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appIconUrl")

  override fun fromJson(reader: JsonReader): AppPresentInfoModel {
    var appIconUrl: String? = null
    var appName: String? = null
    var appIconUrl_isSet = false
    var appName_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Nested objects or arrays under unrecognised keys are skipped whole by skipValue, so extra
      // fields in the input do not fail the parse.
      when (reader.selectName(options)) {
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          appIconUrl = nullableStringAdapter.fromJson(reader)
          appIconUrl_isSet = true
        }
        1 -> {
          appName = nullableStringAdapter.fromJson(reader)
          appName_isSet = true
        }
      }
    }
    reader.endObject()
    val result = AppPresentInfoModel()
    // The model's fields start as null, so an absent key and an explicit null end the same way
    // here. For example, {"appName":null} yields null for both properties.
    if (appIconUrl_isSet) {
      result.appIconUrl = appIconUrl
    }
    if (appName_isSet) {
      result.appName = appName
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AppPresentInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appIconUrl")
    nullableStringAdapter.toJson(writer, value_.appIconUrl)
    writer.name("appName")
    nullableStringAdapter.toJson(writer, value_.appName)
    writer.endObject()
  }

  override fun toString(): String = com.hihonor.quickengine.DnsDao.buildString(41,
        "GeneratedJsonAdapter(AppPresentInfoModel)")
}
