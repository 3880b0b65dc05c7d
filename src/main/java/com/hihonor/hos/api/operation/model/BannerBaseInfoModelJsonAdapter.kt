/*
 * Converts between JSON objects and BannerBaseInfoModel instances, treating all eight properties
 * as nullable strings that share one string adapter. fromJson matches each key to a fixed name
 * table by index. It holds each value in a local with a flag, and only after the object closes
 * copies the flagged values onto a new model, so keys that are absent keep the model's own
 * defaults. toJson writes the same eight names in the same order and rejects a null model.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class BannerBaseInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerBaseInfoModel>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering or
   * inserting a name means renumbering those branches; selectName gives -1 for any name not
   * listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerName", "bannerSize", "brand", "brief",
      "coverPicUnfoldUrl", "coverPicUrl", "target", "type")

  /**
   * This single adapter serves every string property, even though only the first property's name
   * is passed to the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bannerName")

  /**
   * The capacity of 41 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 19
   * for the model name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BannerBaseInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): BannerBaseInfoModel {
    var bannerName: String? = null
    var bannerSize: String? = null
    var brand: String? = null
    var brief: String? = null
    var coverPicUnfoldUrl: String? = null
    var coverPicUrl: String? = null
    var target: String? = null
    var type: String? = null
    // A flag records that its key appeared, even with a JSON null value, so an explicit null can
    // overwrite a default while a missing key cannot.
    var bannerNameSet: Boolean = false
    var bannerSizeSet: Boolean = false
    var brandSet: Boolean = false
    var briefSet: Boolean = false
    var coverPicUnfoldUrlSet: Boolean = false
    var coverPicUrlSet: Boolean = false
    var targetSet: Boolean = false
    var typeSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // bannerName: String?
          bannerName = nullableStringAdapter.fromJson(reader)
          // If a key repeats, this local is simply overwritten, so the last occurrence wins.
          bannerNameSet = true
        }
        1 -> {
          // bannerSize: String?
          bannerSize = nullableStringAdapter.fromJson(reader)
          bannerSizeSet = true
        }
        2 -> {
          // brand: String?
          brand = nullableStringAdapter.fromJson(reader)
          brandSet = true
        }
        3 -> {
          // brief: String?
          brief = nullableStringAdapter.fromJson(reader)
          briefSet = true
        }
        4 -> {
          // coverPicUnfoldUrl: String?
          coverPicUnfoldUrl = nullableStringAdapter.fromJson(reader)
          coverPicUnfoldUrlSet = true
        }
        5 -> {
          // coverPicUrl: String?
          coverPicUrl = nullableStringAdapter.fromJson(reader)
          coverPicUrlSet = true
        }
        6 -> {
          // target: String?
          target = nullableStringAdapter.fromJson(reader)
          targetSet = true
        }
        7 -> {
          // type: String?
          type = nullableStringAdapter.fromJson(reader)
          typeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, leaving the
          // reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"brand":null}, only brandSet is true, so brand becomes null and the other seven
    // properties keep whatever the no-argument constructor gave them.
    return BannerBaseInfoModel().apply {
      if (bannerNameSet) {
        this.bannerName = bannerName
      }
      if (bannerSizeSet) {
        this.bannerSize = bannerSize
      }
      if (brandSet) {
        this.brand = brand
      }
      if (briefSet) {
        this.brief = brief
      }
      if (coverPicUnfoldUrlSet) {
        this.coverPicUnfoldUrl = coverPicUnfoldUrl
      }
      if (coverPicUrlSet) {
        this.coverPicUrl = coverPicUrl
      }
      if (targetSet) {
        this.target = target
      }
      if (typeSet) {
        this.type = type
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BannerBaseInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; whether a null entry actually appears
    // depends on the writer's serializeNulls setting.
    writer.name("bannerName")
    nullableStringAdapter.toJson(writer, value_.bannerName)
    writer.name("bannerSize")
    nullableStringAdapter.toJson(writer, value_.bannerSize)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("brief")
    nullableStringAdapter.toJson(writer, value_.brief)
    writer.name("coverPicUnfoldUrl")
    nullableStringAdapter.toJson(writer, value_.coverPicUnfoldUrl)
    writer.name("coverPicUrl")
    nullableStringAdapter.toJson(writer, value_.coverPicUrl)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
