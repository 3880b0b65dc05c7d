/*
 * Converts LinkInfoForAGModel to and from a JSON object whose only recognized key, linkList, is
 * delegated to a List<LinkMsgModel> adapter built from a parameterized type. fromJson skips every
 * other key together with its value. It sets linkList on a new model only if the key appeared,
 * even when its value is null. toJson always writes the linkList name followed by the delegate's
 * output.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class LinkInfoForAGModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinkInfoForAGModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("linkList")

  private val nullableListOfLinkMsgModelAdapter: JsonAdapter<List<LinkMsgModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkMsgModel::class.java),
      emptySet(), "linkList")

  override fun fromJson(reader: JsonReader): LinkInfoForAGModel {
    reader.beginObject()
    var linkList: List<LinkMsgModel>? = null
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
    return LinkInfoForAGModel().apply {
      if (linkList_set != 0) {
        this.linkList = linkList
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: LinkInfoForAGModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linkList")
    nullableListOfLinkMsgModelAdapter.toJson(writer, value_.linkList)
    writer.endObject()
  }

  /**
   * The capacity 40 equals the length of the returned label, so the builder never grows.
   */
  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(LinkInfoForAGModel)") }
}
