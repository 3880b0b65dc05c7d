/*
 * Converts a SdkParamLinkModel to and from a JSON object with the keys minVersionCode, parameters
 * and pkgName. fromJson notes which keys appeared and skips unknown ones. It then creates the
 * model with its no-argument constructor and assigns only the properties whose keys were present.
 * toJson writes all three names in that same order, and a nested SdkParametersModel adapter
 * handles the "parameters" object.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class SdkParamLinkModelJsonAdapter(moshi: Moshi) : JsonAdapter<SdkParamLinkModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("minVersionCode", "parameters",
      "pkgName")

  /**
   * This adapter is shared by minVersionCode and pkgName, so minVersionCode is read as a string
   * and not as a number.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "minVersionCode")

  private val nullableSdkParametersModelAdapter: JsonAdapter<SdkParametersModel?> =
      moshi.adapter(SdkParametersModel::class.java, emptySet(), "parameters")

  override fun fromJson(reader: JsonReader): SdkParamLinkModel {
    reader.beginObject()
    var minVersionCode: String? = null
    // The flags distinguish {"pkgName":null}, which assigns null, from an object without pkgName,
    // which keeps the model's default.
    var minVersionCodeSet = false
    var parameters: SdkParametersModel? = null
    var parametersSet = false
    var pkgName: String? = null
    var pkgNameSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { minVersionCode = nullableStringAdapter.fromJson(reader)
          minVersionCodeSet = true }
        1 -> { parameters = nullableSdkParametersModelAdapter.fromJson(reader)
          parametersSet = true }
        2 -> { pkgName = nullableStringAdapter.fromJson(reader)
          pkgNameSet = true }
        -1 -> {
          // The unmatched name is skipped first and then its value, so the loop resumes at the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Assignment happens only after endObject, so a reader error leaves no partially built model.
    val instance = SdkParamLinkModel()
    if (minVersionCodeSet) {
      instance.minVersionCode = minVersionCode
    }
    if (parametersSet) {
      instance.parameters = parameters
    }
    if (pkgNameSet) {
      instance.pkgName = pkgName
    }
    return instance
  }

  override fun toJson(writer: JsonWriter, value: SdkParamLinkModel?) {
    // Null input is rejected instead of being written as JSON null; wrapping with nullSafe()
    // handles nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minVersionCode")
    nullableStringAdapter.toJson(writer, value.minVersionCode)
    writer.name("parameters")
    nullableSdkParametersModelAdapter.toJson(writer, value.parameters)
    writer.name("pkgName")
    nullableStringAdapter.toJson(writer, value.pkgName)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(
        capacity = 39
    ) { append("GeneratedJsonAdapter(SdkParamLinkModel)") }
  }
}
