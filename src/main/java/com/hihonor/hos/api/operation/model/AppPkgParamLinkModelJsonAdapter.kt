/*
 * Reads and writes an AppPkgParamLinkModel as a JSON object with the string keys appName and
 * pkgName. Both keys go through a single nullable string adapter taken from Moshi at construction.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class AppPkgParamLinkModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppPkgParamLinkModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appName", "pkgName")

  private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appName")

  override fun fromJson(reader: JsonReader): AppPkgParamLinkModel {
    var appName: String? = null
    var pkgName: String? = null
    var appName_isSet = false
    var pkgName_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"pkgName":"a.b","appName":"X"} the keys arrive in reverse order but still land in the
      // right locals, since selectName reports 1 and then 0.
      when (reader.selectName(options)) {
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          appName = nullableStringAdapter.fromJson(reader)
          appName_isSet = true
        }
        1 -> {
          pkgName = nullableStringAdapter.fromJson(reader)
          pkgName_isSet = true
        }
      }
    }
    reader.endObject()
    val result = AppPkgParamLinkModel()
    // A field is assigned only when its key was read, so {} gives a model whose appName and
    // pkgName hold whatever its constructor chose.
    if (appName_isSet) {
      result.appName = appName
    }
    if (pkgName_isSet) {
      result.pkgName = pkgName
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AppPkgParamLinkModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appName")
    nullableStringAdapter.toJson(writer, value_.appName)
    writer.name("pkgName")
    nullableStringAdapter.toJson(writer, value_.pkgName)
    writer.endObject()
  }

  override fun toString(): String = com.hihonor.quickengine.DnsDao.buildString(42,
        "GeneratedJsonAdapter(AppPkgParamLinkModel)")
}
