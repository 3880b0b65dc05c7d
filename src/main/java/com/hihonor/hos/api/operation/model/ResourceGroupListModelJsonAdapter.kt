/*
 * Maps a ResourceGroupListModel to and from a JSON object with five keys. fromJson reads each
 * value together with a flag that records whether its key appeared. It then creates the model
 * through its no-argument constructor and assigns only the flagged properties, so whatever that
 * constructor sets stays in place for absent keys. toJson always writes all five names in the
 * options order. Moshi resolves the nested GroupInfo and list adapters once, when this adapter is
 * built.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ResourceGroupListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceGroupListModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("groupInfo", "recallSourceTypes",
      "resources", "spaceCode", "spaceQueryErrorCode")

  private val nullableGroupInfoAdapter: JsonAdapter<GroupInfo?> =
      moshi.adapter(GroupInfo::class.java, emptySet(), "groupInfo")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "recallSourceTypes")

  /**
   * Elements of "resources" are typed Any, so each is read as whatever Moshi's adapter for Any
   * yields rather than as a specific model type.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
          "resources")

  /**
   * This one adapter serves both spaceCode and spaceQueryErrorCode, since both are nullable
   * strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "spaceCode")

  override fun fromJson(reader: JsonReader): ResourceGroupListModel {
    reader.beginObject()
    var groupInfo: GroupInfo? = null
    // The Set flags tell an absent key from an explicit null: {"groupInfo":null} sets groupInfoSet
    // and later assigns null, while {} leaves groupInfo at the model's default.
    var groupInfoSet = false
    var recallSourceTypes: List<String>? = null
    var recallSourceTypesSet = false
    var resources: List<Any>? = null
    var resourcesSet = false
    var spaceCode: String? = null
    var spaceCodeSet = false
    var spaceQueryErrorCode: String? = null
    var spaceQueryErrorCodeSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { groupInfo = nullableGroupInfoAdapter.fromJson(reader)
          groupInfoSet = true }
        1 -> { recallSourceTypes = nullableListOfStringAdapter.fromJson(reader)
          recallSourceTypesSet = true }
        2 -> { resources = nullableListOfAnyAdapter.fromJson(reader)
          resourcesSet = true }
        3 -> { spaceCode = nullableStringAdapter.fromJson(reader)
          spaceCodeSet = true }
        4 -> { spaceQueryErrorCode = nullableStringAdapter.fromJson(reader)
          spaceQueryErrorCodeSet = true }
        -1 -> {
          // The unmatched name is skipped first and then its value, which keeps the reader
          // positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties are assigned only after the whole object has been read, so input that makes the
    // reader throw never yields a partly filled instance.
    val instance = ResourceGroupListModel()
    if (groupInfoSet) {
      instance.groupInfo = groupInfo
    }
    if (recallSourceTypesSet) {
      instance.recallSourceTypes = recallSourceTypes
    }
    if (resourcesSet) {
      instance.resources = resources
    }
    if (spaceCodeSet) {
      instance.spaceCode = spaceCode
    }
    if (spaceQueryErrorCodeSet) {
      instance.spaceQueryErrorCode = spaceQueryErrorCode
    }
    return instance
  }

  override fun toJson(writer: JsonWriter, value: ResourceGroupListModel?) {
    // Null input is rejected here instead of being written as JSON null; wrapping with nullSafe()
    // is the way to write nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupInfo")
    nullableGroupInfoAdapter.toJson(writer, value.groupInfo)
    writer.name("recallSourceTypes")
    nullableListOfStringAdapter.toJson(writer, value.recallSourceTypes)
    writer.name("resources")
    nullableListOfAnyAdapter.toJson(writer, value.resources)
    writer.name("spaceCode")
    nullableStringAdapter.toJson(writer, value.spaceCode)
    writer.name("spaceQueryErrorCode")
    nullableStringAdapter.toJson(writer, value.spaceQueryErrorCode)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(
        capacity = 44
    ) { append("GeneratedJsonAdapter(ResourceGroupListModel)") }
  }
}
