/*
 * Converts JSON objects to and from BaseInfoModel, whose ten properties, identifiers plus type,
 * name and source fields, are all nullable strings read and written through one shared adapter.
 * fromJson walks the object once, using the index from a fixed name table to choose which local to
 * fill and marking it as seen. After endObject, only the seen properties are copied onto a freshly
 * constructed model, so omitted keys leave constructor defaults in place. toJson emits the ten
 * names in the same fixed order and throws on a null model.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class BaseInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BaseInfoModel>() {
  /**
   * The ten names occupy indices 0 to 9, which must match the when branches; for example,
   * "resourceType" selects branch 6, and any unlisted key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerUid", "cardUid", "cpId", "cpName", "relativeId",
      "resourceId", "resourceType", "serviceUid", "sourceType", "uniqueId")

  /**
   * One adapter handles all ten string properties; passing the first field's name does not tie it
   * to that field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bannerUid")

  /**
   * The capacity of 35 is 21 + 13 + 1, the length of the string this builds.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BaseInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): BaseInfoModel {
    var bannerUid: String? = null
    var cardUid: String? = null
    var cpId: String? = null
    var cpName: String? = null
    var relativeId: String? = null
    var resourceId: String? = null
    var resourceType: String? = null
    var serviceUid: String? = null
    var sourceType: String? = null
    var uniqueId: String? = null
    // Each flag turns true once its key is read, even when the value is JSON null, which lets an
    // explicit null clear a default while an absent key leaves it.
    var bannerUidSet: Boolean = false
    var cardUidSet: Boolean = false
    var cpIdSet: Boolean = false
    var cpNameSet: Boolean = false
    var relativeIdSet: Boolean = false
    var resourceIdSet: Boolean = false
    var resourceTypeSet: Boolean = false
    var serviceUidSet: Boolean = false
    var sourceTypeSet: Boolean = false
    var uniqueIdSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // bannerUid: String?
          bannerUid = nullableStringAdapter.fromJson(reader)
          // A duplicated key overwrites the local again, so the last value in the input is the one
          // kept.
          bannerUidSet = true
        }
        1 -> {
          // cardUid: String?
          cardUid = nullableStringAdapter.fromJson(reader)
          cardUidSet = true
        }
        2 -> {
          // cpId: String?
          cpId = nullableStringAdapter.fromJson(reader)
          cpIdSet = true
        }
        3 -> {
          // cpName: String?
          cpName = nullableStringAdapter.fromJson(reader)
          cpNameSet = true
        }
        4 -> {
          // relativeId: String?
          relativeId = nullableStringAdapter.fromJson(reader)
          relativeIdSet = true
        }
        5 -> {
          // resourceId: String?
          resourceId = nullableStringAdapter.fromJson(reader)
          resourceIdSet = true
        }
        6 -> {
          // resourceType: String?
          resourceType = nullableStringAdapter.fromJson(reader)
          resourceTypeSet = true
        }
        7 -> {
          // serviceUid: String?
          serviceUid = nullableStringAdapter.fromJson(reader)
          serviceUidSet = true
        }
        8 -> {
          // sourceType: String?
          sourceType = nullableStringAdapter.fromJson(reader)
          sourceTypeSet = true
        }
        9 -> {
          // uniqueId: String?
          uniqueId = nullableStringAdapter.fromJson(reader)
          uniqueIdSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped whole, nested structures included, so extra fields from the
          // server do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"cpId":"x","foo":1}, "foo" was skipped and only cpIdSet is true, so cpId becomes "x"
    // and the other nine properties keep their defaults.
    return BaseInfoModel().apply {
      if (bannerUidSet) {
        this.bannerUid = bannerUid
      }
      if (cardUidSet) {
        this.cardUid = cardUid
      }
      if (cpIdSet) {
        this.cpId = cpId
      }
      if (cpNameSet) {
        this.cpName = cpName
      }
      if (relativeIdSet) {
        this.relativeId = relativeId
      }
      if (resourceIdSet) {
        this.resourceId = resourceId
      }
      if (resourceTypeSet) {
        this.resourceType = resourceType
      }
      if (serviceUidSet) {
        this.serviceUid = serviceUid
      }
      if (sourceTypeSet) {
        this.sourceType = sourceType
      }
      if (uniqueIdSet) {
        this.uniqueId = uniqueId
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BaseInfoModel?) {
    if (value_ == null) {
      // Callers that need to write a null model must wrap this adapter with nullSafe(), which
      // emits null instead of reaching this check.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All ten names are written in table order even when values are null; the writer's
    // serializeNulls setting decides whether such null entries survive in the output.
    writer.name("bannerUid")
    nullableStringAdapter.toJson(writer, value_.bannerUid)
    writer.name("cardUid")
    nullableStringAdapter.toJson(writer, value_.cardUid)
    writer.name("cpId")
    nullableStringAdapter.toJson(writer, value_.cpId)
    writer.name("cpName")
    nullableStringAdapter.toJson(writer, value_.cpName)
    writer.name("relativeId")
    nullableStringAdapter.toJson(writer, value_.relativeId)
    writer.name("resourceId")
    nullableStringAdapter.toJson(writer, value_.resourceId)
    writer.name("resourceType")
    nullableStringAdapter.toJson(writer, value_.resourceType)
    writer.name("serviceUid")
    nullableStringAdapter.toJson(writer, value_.serviceUid)
    writer.name("sourceType")
    nullableStringAdapter.toJson(writer, value_.sourceType)
    writer.name("uniqueId")
    nullableStringAdapter.toJson(writer, value_.uniqueId)
    writer.endObject()
  }
}
