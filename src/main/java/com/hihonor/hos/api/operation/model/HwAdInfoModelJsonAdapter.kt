/*
 * Reads and writes HwAdInfoModel as a JSON object with the keys adId (a string) and material (a
 * nested MaterialModel). It follows the same pattern as H5ParamLinkModelJsonAdapter: a no-argument
 * construction, then assignment of only the keys that were seen. Each set flag records whether its
 * key appeared.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [HwAdInfoModel] with Moshi.
 */
public class HwAdInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HwAdInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adId", "material")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "adId")

  /**
   * This adapter comes from the Moshi instance, so nested material objects use whatever adapter
   * Moshi has for MaterialModel.
   */
  private val nullableMaterialModelAdapter: JsonAdapter<MaterialModel?> = moshi.adapter<MaterialModel?>(MaterialModel::class.java,
      emptySet(), "material")

  override fun fromJson(reader: JsonReader): HwAdInfoModel {
    var adId: String? = null
    var material: MaterialModel? = null
    var adIdSet = false
    var materialSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          adId = nullableStringAdapter.fromJson(reader)
          adIdSet = true
        }
        1 -> {
          // A JSON null here yields null, and materialSet still becomes true, so the property ends
          // up null.
          material = nullableMaterialModelAdapter.fromJson(reader)
          materialSet = true
        }
      }
    }
    reader.endObject()
    // Properties whose keys were absent keep whatever value the no-argument constructor gives
    // them.
    val result: HwAdInfoModel = HwAdInfoModel()
    if (adIdSet) {
      result.adId = adId
    }
    if (materialSet) {
      result.material = material
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: HwAdInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adId")
    nullableStringAdapter.toJson(writer, value_.adId)
    writer.name("material")
    // A null material is passed to the nullable adapter, which writes null instead of throwing.
    nullableMaterialModelAdapter.toJson(writer, value_.material)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HwAdInfoModel").append(')') }
}
