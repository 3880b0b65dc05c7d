/*
 * Reads and writes LinkInfoModel as a JSON object holding one key, linkList, parsed element by
 * element through the LinkMsgModel adapter obtained for a parameterized List type. Unknown keys
 * are skipped. The model's linkList is assigned only when the key was present, so an input of {}
 * keeps the model's default, while {"linkList":null} sets it to null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class LinkInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinkInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("linkList")

  private val nullableListOfLinkMsgModelAdapter: JsonAdapter<List<LinkMsgModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkMsgModel::class.java),
      emptySet(), "linkList")

  override fun fromJson(reader: JsonReader): LinkInfoModel {
    reader.beginObject()
    var linkList: List<LinkMsgModel>? = null
    // Stays 0 when the key is absent; a repeated linkList key simply overwrites the earlier value.
    var linkList_set = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          linkList = nullableListOfLinkMsgModelAdapter.fromJson(reader)
          linkList_set = 1
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkInfoModel().apply {
      if (linkList_set != 0) {
        this.linkList = linkList
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: LinkInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linkList")
    nullableListOfLinkMsgModelAdapter.toJson(writer, value_.linkList)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(LinkInfoModel)") }
}
