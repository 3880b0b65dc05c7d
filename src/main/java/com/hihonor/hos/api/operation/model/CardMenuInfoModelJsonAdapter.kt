/*
 * Converts CardMenuInfoModel to and from a JSON object with a single key, menuList, which holds an
 * array of MenuModel items. fromJson assigns menuList only if the key was present, and toJson
 * always writes it.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class CardMenuInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardMenuInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("menuList")

  /**
   * Types.newParameterizedType builds the List<MenuModel> type, so Moshi pairs a list adapter with
   * the element adapter for MenuModel.
   */
  private val nullableListOfMenuModelAdapter: JsonAdapter<List<MenuModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuModel::class.java),
      emptySet(), "menuList")

  override fun toString(): String = "GeneratedJsonAdapter(CardMenuInfoModel)"

  override fun fromJson(reader: JsonReader): CardMenuInfoModel {
    var menuList: List<MenuModel>? = null
    var doRead: Int = 0x0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          menuList = nullableListOfMenuModelAdapter.fromJson(reader)
          doRead = (doRead or 0x1)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val _result: CardMenuInfoModel = CardMenuInfoModel()
    // {"menuList":null} assigns null, while {} keeps the constructor's value.
    if ((doRead and 0x1) != 0) {
      _result.menuList = menuList
    }
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: CardMenuInfoModel?) {
    // Only a null CardMenuInfoModel is rejected; a null menuList is handled by the nullable list
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menuList")
    nullableListOfMenuModelAdapter.toJson(writer, value_.menuList)
    writer.endObject()
  }
}
