/*
 * Converts CardBaseInfoModel to and from a JSON object whose seven keys all hold nullable strings.
 * fromJson marks each key it meets in doRead, creates the model with its no-argument constructor,
 * and assigns only the marked properties. Keys missing from the JSON therefore leave the
 * constructor's values in place. toJson writes all seven keys in the order listed in options.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class CardBaseInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardBaseInfoModel>() {
  /**
   * Index order matters: fromJson branch n reads key n here and sets bit 1 shl n. For example,
   * serviceId is index 5 and sets bit 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "cardSize", "cardUid",
      "pState", "previewType", "serviceId", "serviceUid")

  /**
   * This single adapter is used for all seven properties; the trailing name only labels the
   * lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardId")

  override fun toString(): String = "GeneratedJsonAdapter(CardBaseInfoModel)"

  override fun fromJson(reader: JsonReader): CardBaseInfoModel {
    var cardId: String? = null
    var cardSize: String? = null
    var cardUid: String? = null
    var pState: String? = null
    var previewType: String? = null
    var serviceId: String? = null
    var serviceUid: String? = null
    // Seven bits, 0x1 through 0x40, one for each key in options.
    var doRead: Int = 0x0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardId = nullableStringAdapter.fromJson(reader)
          doRead = (doRead or 0x1)
        }
        1 -> {
          cardSize = nullableStringAdapter.fromJson(reader)
          doRead = (doRead or 0x2)
        }
        2 -> {
          cardUid = nullableStringAdapter.fromJson(reader)
          doRead = (doRead or 0x4)
        }
        3 -> {
          pState = nullableStringAdapter.fromJson(reader)
          doRead = (doRead or 0x8)
        }
        4 -> {
          previewType = nullableStringAdapter.fromJson(reader)
          doRead = (doRead or 0x10)
        }
        5 -> {
          serviceId = nullableStringAdapter.fromJson(reader)
          doRead = (doRead or 0x20)
        }
        6 -> {
          serviceUid = nullableStringAdapter.fromJson(reader)
          doRead = (doRead or 0x40)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val _result: CardBaseInfoModel = CardBaseInfoModel()
    // JSON null for a present key still sets the bit, so the property is cleared to null. Only
    // absent keys leave the constructor's value untouched.
    if ((doRead and 0x1) != 0) {
      _result.cardId = cardId
    }
    if ((doRead and 0x2) != 0) {
      _result.cardSize = cardSize
    }
    if ((doRead and 0x4) != 0) {
      _result.cardUid = cardUid
    }
    if ((doRead and 0x8) != 0) {
      _result.pState = pState
    }
    if ((doRead and 0x10) != 0) {
      _result.previewType = previewType
    }
    if ((doRead and 0x20) != 0) {
      _result.serviceId = serviceId
    }
    if ((doRead and 0x40) != 0) {
      _result.serviceUid = serviceUid
    }
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: CardBaseInfoModel?) {
    // Only a null CardBaseInfoModel is rejected here; null strings inside it are passed to the
    // nullable adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    nullableStringAdapter.toJson(writer, value_.cardId)
    writer.name("cardSize")
    nullableStringAdapter.toJson(writer, value_.cardSize)
    writer.name("cardUid")
    nullableStringAdapter.toJson(writer, value_.cardUid)
    writer.name("pState")
    nullableStringAdapter.toJson(writer, value_.pState)
    writer.name("previewType")
    nullableStringAdapter.toJson(writer, value_.previewType)
    writer.name("serviceId")
    nullableStringAdapter.toJson(writer, value_.serviceId)
    writer.name("serviceUid")
    nullableStringAdapter.toJson(writer, value_.serviceUid)
    writer.endObject()
  }
}
