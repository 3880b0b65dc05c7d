/*
 * Reads and writes H5ParamLinkModel as a JSON object with the string keys appName and deepLink. It
 * does not track defaults with a mask. It builds the model with its no-argument constructor, then
 * assigns only the properties whose keys appeared in the input.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [H5ParamLinkModel] with Moshi.
 */
public class H5ParamLinkModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<H5ParamLinkModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appName", "deepLink")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "appName")

  override fun fromJson(reader: JsonReader): H5ParamLinkModel {
    var appName: String? = null
    var deepLink: String? = null
    // These flags separate "key absent" from "key present with null", which the nullable values
    // alone cannot tell apart.
    var appNameSet = false
    var deepLinkSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          appName = nullableStringAdapter.fromJson(reader)
          appNameSet = true
        }
        1 -> {
          deepLink = nullableStringAdapter.fromJson(reader)
          deepLinkSet = true
        }
      }
    }
    reader.endObject()
    // A key that is missing leaves the value set by the constructor. A key given as null
    // overwrites that value with null.
    val result: H5ParamLinkModel = H5ParamLinkModel()
    if (appNameSet) {
      result.appName = appName
    }
    if (deepLinkSet) {
      result.deepLink = deepLink
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: H5ParamLinkModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always written in this order, whatever the values are.
    writer.name("appName")
    nullableStringAdapter.toJson(writer, value_.appName)
    writer.name("deepLink")
    nullableStringAdapter.toJson(writer, value_.deepLink)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("H5ParamLinkModel").append(')')
    }
}
