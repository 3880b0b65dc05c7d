/*
 * Maps an AppExInfoModel to and from a JSON object holding the nested values appBaseInfo, hwAdInfo
 * and presentInfo. Each value goes through a child adapter fetched from the Moshi instance once,
 * at construction. fromJson accepts the keys in any order and then fills a new model, while toJson
 * writes all three keys in one fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class AppExInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppExInfoModel>() {
  /**
   * Each name's position here is the number fromJson matches on. A new key must be appended here
   * and given a branch with that same index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appBaseInfo", "hwAdInfo",
        "presentInfo")

  private val nullableAppBaseInfoModelAdapter: JsonAdapter<AppBaseInfoModel?> =
        moshi.adapter(AppBaseInfoModel::class.java, emptySet(), "appBaseInfo")

  private val nullableHwAdInfoModelAdapter: JsonAdapter<HwAdInfoModel?> =
        moshi.adapter(HwAdInfoModel::class.java, emptySet(), "hwAdInfo")

  private val nullableAppPresentInfoModelAdapter: JsonAdapter<AppPresentInfoModel?> =
        moshi.adapter(AppPresentInfoModel::class.java, emptySet(), "presentInfo")

  override fun fromJson(reader: JsonReader): AppExInfoModel {
    var appBaseInfo: AppBaseInfoModel? = null
    var hwAdInfo: HwAdInfoModel? = null
    var presentInfo: AppPresentInfoModel? = null
    var appBaseInfo_isSet = false
    var hwAdInfo_isSet = false
    var presentInfo_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options yields -1 and must be skipped as name and then value so the reader
      // lands on the next key. A key seen twice keeps its last value.
      when (reader.selectName(options)) {
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          appBaseInfo = nullableAppBaseInfoModelAdapter.fromJson(reader)
          appBaseInfo_isSet = true
        }
        1 -> {
          hwAdInfo = nullableHwAdInfoModelAdapter.fromJson(reader)
          hwAdInfo_isSet = true
        }
        2 -> {
          presentInfo = nullableAppPresentInfoModelAdapter.fromJson(reader)
          presentInfo_isSet = true
        }
      }
    }
    reader.endObject()
    val result = AppExInfoModel()
    // Only keys that appeared are copied. An absent key keeps the model's constructor default,
    // while "hwAdInfo": null still sets the field to null.
    if (appBaseInfo_isSet) {
      result.appBaseInfo = appBaseInfo
    }
    if (hwAdInfo_isSet) {
      result.hwAdInfo = hwAdInfo
    }
    if (presentInfo_isSet) {
      result.presentInfo = presentInfo
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AppExInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appBaseInfo")
    nullableAppBaseInfoModelAdapter.toJson(writer, value_.appBaseInfo)
    writer.name("hwAdInfo")
    nullableHwAdInfoModelAdapter.toJson(writer, value_.hwAdInfo)
    writer.name("presentInfo")
    nullableAppPresentInfoModelAdapter.toJson(writer, value_.presentInfo)
    writer.endObject()
  }

  override fun toString(): String = com.hihonor.quickengine.DnsDao.buildString(36,
        "GeneratedJsonAdapter(AppExInfoModel)")
}
