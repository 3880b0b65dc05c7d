/*
 * Converts CardInfoModel to and from a JSON object of five nested objects. Each nested object is
 * read and written by the adapter Moshi returns for its model type, so cardBaseInfo goes through
 * whatever adapter the Moshi instance has for CardBaseInfoModel. fromJson records which keys
 * appeared in doRead, creates the model with its no-argument constructor, and assigns only those
 * properties. toJson writes all five keys in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class CardInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardInfoModel>() {
  /**
   * The JSON key presentInfo maps to a CardPresentInfoModel property. The branch indexes in
   * fromJson follow the order of this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("belongAppInfo", "cardBaseInfo",
      "cardMenuInfo", "cardParam", "presentInfo")

  /**
   * All five nested adapters are looked up once here, so any lookup failure surfaces when this
   * adapter is built rather than on the first read.
   */
  private val nullableBelongAppInfoModelAdapter: JsonAdapter<BelongAppInfoModel?> =
      moshi.adapter(BelongAppInfoModel::class.java, emptySet(), "belongAppInfo")

  private val nullableCardBaseInfoModelAdapter: JsonAdapter<CardBaseInfoModel?> =
      moshi.adapter(CardBaseInfoModel::class.java, emptySet(), "cardBaseInfo")

  private val nullableCardMenuInfoModelAdapter: JsonAdapter<CardMenuInfoModel?> =
      moshi.adapter(CardMenuInfoModel::class.java, emptySet(), "cardMenuInfo")

  private val nullableCardParamModelAdapter: JsonAdapter<CardParamModel?> =
      moshi.adapter(CardParamModel::class.java, emptySet(), "cardParam")

  private val nullableCardPresentInfoModelAdapter: JsonAdapter<CardPresentInfoModel?> =
      moshi.adapter(CardPresentInfoModel::class.java, emptySet(), "presentInfo")

  override fun toString(): String = "GeneratedJsonAdapter(CardInfoModel)"

  override fun fromJson(reader: JsonReader): CardInfoModel {
    var belongAppInfo: BelongAppInfoModel? = null
    var cardBaseInfo: CardBaseInfoModel? = null
    var cardMenuInfo: CardMenuInfoModel? = null
    var cardParam: CardParamModel? = null
    var presentInfo: CardPresentInfoModel? = null
    // Bits 0x1 to 0x10 follow the key order of options. A repeated key sets its bit again and
    // keeps its last value.
    var doRead: Int = 0x0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          belongAppInfo = nullableBelongAppInfoModelAdapter.fromJson(reader)
          doRead = (doRead or 0x1)
        }
        1 -> {
          cardBaseInfo = nullableCardBaseInfoModelAdapter.fromJson(reader)
          doRead = (doRead or 0x2)
        }
        2 -> {
          cardMenuInfo = nullableCardMenuInfoModelAdapter.fromJson(reader)
          doRead = (doRead or 0x4)
        }
        3 -> {
          cardParam = nullableCardParamModelAdapter.fromJson(reader)
          doRead = (doRead or 0x8)
        }
        4 -> {
          presentInfo = nullableCardPresentInfoModelAdapter.fromJson(reader)
          doRead = (doRead or 0x10)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val _result: CardInfoModel = CardInfoModel()
    // A nested object given as JSON null sets its bit and stores null. An absent key leaves the
    // constructor's value, so {} returns a plain CardInfoModel().
    if ((doRead and 0x1) != 0) {
      _result.belongAppInfo = belongAppInfo
    }
    if ((doRead and 0x2) != 0) {
      _result.cardBaseInfo = cardBaseInfo
    }
    if ((doRead and 0x4) != 0) {
      _result.cardMenuInfo = cardMenuInfo
    }
    if ((doRead and 0x8) != 0) {
      _result.cardParam = cardParam
    }
    if ((doRead and 0x10) != 0) {
      _result.presentInfo = presentInfo
    }
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: CardInfoModel?) {
    // Only a null CardInfoModel throws here; null nested objects are handed to the nullable nested
    // adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("belongAppInfo")
    nullableBelongAppInfoModelAdapter.toJson(writer, value_.belongAppInfo)
    writer.name("cardBaseInfo")
    nullableCardBaseInfoModelAdapter.toJson(writer, value_.cardBaseInfo)
    writer.name("cardMenuInfo")
    nullableCardMenuInfoModelAdapter.toJson(writer, value_.cardMenuInfo)
    writer.name("cardParam")
    nullableCardParamModelAdapter.toJson(writer, value_.cardParam)
    writer.name("presentInfo")
    nullableCardPresentInfoModelAdapter.toJson(writer, value_.presentInfo)
    writer.endObject()
  }
}
