/*
 * Converts a BannerAppInfoModel to and from a JSON object with the string keys appId, appName and
 * pkgName, all through one nullable string adapter. fromJson records which keys it saw and sets
 * only those on a new model. toJson always writes the three keys in that order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class BannerAppInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerAppInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "appName", "pkgName")

  private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appId")

  override fun fromJson(reader: JsonReader): BannerAppInfoModel {
    var appId: String? = null
    var appName: String? = null
    var pkgName: String? = null
    var appId_isSet = false
    var appName_isSet = false
    var pkgName_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"appId":"7","appId":"9","pkgName":"p"} runs branch 0 twice, so appId ends as
      // "9", and then runs branch 2. The flag for appName stays false, so that property keeps its
      // constructor value.
      when (reader.selectName(options)) {
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          appId = nullableStringAdapter.fromJson(reader)
          appId_isSet = true
        }
        1 -> {
          appName = nullableStringAdapter.fromJson(reader)
          appName_isSet = true
        }
        2 -> {
          // An object or array under any of these keys makes the string adapter throw and ends the
          // parse.
          pkgName = nullableStringAdapter.fromJson(reader)
          pkgName_isSet = true
        }
      }
    }
    reader.endObject()
    val result = BannerAppInfoModel()
    if (appId_isSet) {
      result.appId = appId
    }
    if (appName_isSet) {
      result.appName = appName
    }
    if (pkgName_isSet) {
      result.pkgName = pkgName
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: BannerAppInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    nullableStringAdapter.toJson(writer, value_.appId)
    writer.name("appName")
    nullableStringAdapter.toJson(writer, value_.appName)
    writer.name("pkgName")
    nullableStringAdapter.toJson(writer, value_.pkgName)
    writer.endObject()
  }

  override fun toString(): String = com.hihonor.quickengine.DnsDao.buildString(40,
        "GeneratedJsonAdapter(BannerAppInfoModel)")
}
