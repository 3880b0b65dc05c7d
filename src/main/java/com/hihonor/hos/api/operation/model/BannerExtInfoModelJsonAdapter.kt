/*
 * Maps JSON objects to and from BannerExtInfoModel, where each of the four properties is itself a
 * nested model handled by the adapter Moshi supplies for that model's type. Reading matches keys
 * by index in a fixed name table and keeps each parsed nested value with a seen flag. Once the
 * object closes, only the seen values are applied to a new model. Writing emits the four names in
 * table order and hands each nested value to its own adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class BannerExtInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerExtInfoModel>() {
  /**
   * Positions 0 to 3 must stay aligned with the when branches in fromJson; any other key yields -1
   * and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adExtInfo", "appInfo", "decorationInfo",
      "dpRelativeCardInfo")

  /**
   * The nested adapters are looked up once, when this adapter is built, so a type Moshi cannot
   * adapt makes construction fail rather than the first parse.
   */
  private val adExtInfoAdapter: JsonAdapter<AdExtInfoModel?> =
      moshi.adapter(AdExtInfoModel::class.java, emptySet(), "adExtInfo")

  private val appInfoAdapter: JsonAdapter<BannerAppInfoModel?> =
      moshi.adapter(BannerAppInfoModel::class.java, emptySet(), "appInfo")

  private val decorationInfoAdapter: JsonAdapter<DecorationInfoModel?> =
      moshi.adapter(DecorationInfoModel::class.java, emptySet(), "decorationInfo")

  private val dpRelativeCardInfoAdapter: JsonAdapter<DpRelativeCardInfoModel?> =
      moshi.adapter(DpRelativeCardInfoModel::class.java, emptySet(), "dpRelativeCardInfo")

  /**
   * The capacity of 40 is 21 + 18 + 1, the length of the string being built.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BannerExtInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): BannerExtInfoModel {
    var adExtInfo: AdExtInfoModel? = null
    var appInfo: BannerAppInfoModel? = null
    var decorationInfo: DecorationInfoModel? = null
    var dpRelativeCardInfo: DpRelativeCardInfoModel? = null
    // These flags separate a key that was sent as null from a key that was never sent; only the
    // former overwrites the model's default.
    var adExtInfoSet: Boolean = false
    var appInfoSet: Boolean = false
    var decorationInfoSet: Boolean = false
    var dpRelativeCardInfoSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // adExtInfo: AdExtInfoModel?
          adExtInfo = adExtInfoAdapter.fromJson(reader)
          // The nested adapter consumes the entire sub-object, so the loop resumes at the next key
          // of this object.
          adExtInfoSet = true
        }
        1 -> {
          // appInfo: BannerAppInfoModel?
          appInfo = appInfoAdapter.fromJson(reader)
          appInfoSet = true
        }
        2 -> {
          // decorationInfo: DecorationInfoModel?
          decorationInfo = decorationInfoAdapter.fromJson(reader)
          decorationInfoSet = true
        }
        3 -> {
          // dpRelativeCardInfo: DpRelativeCardInfoModel?
          dpRelativeCardInfo = dpRelativeCardInfoAdapter.fromJson(reader)
          dpRelativeCardInfoSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For an input holding only "appInfo", just appInfo is assigned here and the other three
    // properties keep their constructor values.
    return BannerExtInfoModel().apply {
      if (adExtInfoSet) {
        this.adExtInfo = adExtInfo
      }
      if (appInfoSet) {
        this.appInfo = appInfo
      }
      if (decorationInfoSet) {
        this.decorationInfo = decorationInfo
      }
      if (dpRelativeCardInfoSet) {
        this.dpRelativeCardInfo = dpRelativeCardInfo
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BannerExtInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adExtInfo")
    // Each nested object is written in place under its name, with its inner field order decided by
    // that nested adapter.
    adExtInfoAdapter.toJson(writer, value_.adExtInfo)
    writer.name("appInfo")
    appInfoAdapter.toJson(writer, value_.appInfo)
    writer.name("decorationInfo")
    decorationInfoAdapter.toJson(writer, value_.decorationInfo)
    writer.name("dpRelativeCardInfo")
    dpRelativeCardInfoAdapter.toJson(writer, value_.dpRelativeCardInfo)
    writer.endObject()
  }
}
