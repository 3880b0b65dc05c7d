/*
 * Reads and writes the top-level banner object, which holds a base-info part and an extension
 * part, by delegating each part to the adapter Moshi provides for that model type. Keys are
 * matched by index, recorded with seen flags, and applied to a new BannerInfoModel after the
 * object ends.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class BannerInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerInfoModel>() {
  /**
   * Index 0 maps to bannerBaseInfo and 1 to bannerExtInfo, matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerBaseInfo", "bannerExtInfo")

  private val bannerBaseInfoAdapter: com.squareup.moshi.JsonAdapter<BannerBaseInfoModel> =
      moshi.adapter(BannerBaseInfoModel::class.java, emptySet(), "bannerBaseInfo")

  private val bannerExtInfoAdapter: com.squareup.moshi.JsonAdapter<BannerExtInfoModel> =
      moshi.adapter(BannerExtInfoModel::class.java, emptySet(), "bannerExtInfo")

  /**
   * The capacity of 37 is 21 + 15 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BannerInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): BannerInfoModel {
    var bannerBaseInfo: BannerBaseInfoModel? = null
    var bannerExtInfo: BannerExtInfoModel? = null
    // Only keys that were present, including those present with null, replace the model's
    // defaults.
    var bannerBaseInfoSet: Boolean = false
    var bannerExtInfoSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bannerBaseInfo = bannerBaseInfoAdapter.fromJson(reader)
          bannerBaseInfoSet = true
        }
        1 -> {
          bannerExtInfo = bannerExtInfoAdapter.fromJson(reader)
          bannerExtInfoSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty JSON object {} produces a model that carries just its constructor defaults.
    return BannerInfoModel().apply {
      if (bannerBaseInfoSet) {
        this.bannerBaseInfo = bannerBaseInfo
      }
      if (bannerExtInfoSet) {
        this.bannerExtInfo = bannerExtInfo
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BannerInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bannerBaseInfo")
    // The nested adapters write their objects inline, so the full output nests both parts under
    // these two names.
    bannerBaseInfoAdapter.toJson(writer, value_.bannerBaseInfo)
    writer.name("bannerExtInfo")
    bannerExtInfoAdapter.toJson(writer, value_.bannerExtInfo)
    writer.endObject()
  }
}
