/*
 * Converts JSON objects to and from BelongAppInfoModel, which has three nullable string properties
 * and one nullable numeric id. Keys are matched by index in a fixed name table, and the string
 * fields share one adapter while the id uses a Long adapter. Parsed values are kept with seen
 * flags and applied to a new model after the object closes. Writing emits all four names in table
 * order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class BelongAppInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BelongAppInfoModel>() {
  /**
   * Index 2 is "id", the only branch that uses idAdapter; the other indices go to the string
   * adapter, and unlisted keys yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appIconUrl", "appName", "id", "packageName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "appIconUrl")

  /**
   * Requesting the boxed Long type, rather than the primitive long, lets a JSON null be carried as
   * a null id.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * The capacity of 40 is 21 + 18 + 1, the exact length of the result.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BelongAppInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): BelongAppInfoModel {
    var appIconUrl: String? = null
    var appName: String? = null
    var id: Long? = null
    var packageName: String? = null
    // Flags distinguish a key sent with null from a missing key; only the former replaces the
    // constructor's value.
    var appIconUrlSet: Boolean = false
    var appNameSet: Boolean = false
    var idSet: Boolean = false
    var packageNameSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // appIconUrl: String?
          appIconUrl = nullableStringAdapter.fromJson(reader)
          appIconUrlSet = true
        }
        1 -> {
          // appName: String?
          appName = nullableStringAdapter.fromJson(reader)
          appNameSet = true
        }
        2 -> {
          // id: Long?
          id = idAdapter.fromJson(reader)
          // The id must be a whole number within Long range; a value such as 12.5 makes the read
          // throw rather than being rounded.
          idSet = true
        }
        3 -> {
          // packageName: String?
          packageName = nullableStringAdapter.fromJson(reader)
          packageNameSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":7}, only idSet is true, so id becomes 7 and the three string properties keep their
    // defaults.
    return BelongAppInfoModel().apply {
      if (appIconUrlSet) {
        this.appIconUrl = appIconUrl
      }
      if (appNameSet) {
        this.appName = appName
      }
      if (idSet) {
        this.id = id
      }
      if (packageNameSet) {
        this.packageName = packageName
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BelongAppInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appIconUrl")
    nullableStringAdapter.toJson(writer, value_.appIconUrl)
    writer.name("appName")
    nullableStringAdapter.toJson(writer, value_.appName)
    writer.name("id")
    // The id is written as a JSON number; a null id follows the writer's serializeNulls setting.
    idAdapter.toJson(writer, value_.id)
    writer.name("packageName")
    nullableStringAdapter.toJson(writer, value_.packageName)
    writer.endObject()
  }
}
