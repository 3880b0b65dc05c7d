/*
 * Converts BusinessInfoModel to and from a JSON object with five keys. The nested adInfo and
 * algoInfo objects are handed to the adapters Moshi supplies for their types, and shieldList is
 * read as an untyped value. fromJson records each key it sees in the doRead bit mask, builds the
 * model with its no-argument constructor, and assigns only the properties whose bits are set. As a
 * result, absent keys keep whatever the constructor set. toJson writes all five keys in a fixed
 * order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class BusinessInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adInfo", "algoInfo",
      "deliverType", "promoteTarget", "shieldList")

  private val nullableAdInfoModelAdapter: JsonAdapter<AdInfoModel?> =
      moshi.adapter(AdInfoModel::class.java, emptySet(), "adInfo")

  private val nullableAlgoInfoModelAdapter: JsonAdapter<AlgoInfoModel?> =
      moshi.adapter(AlgoInfoModel::class.java, emptySet(), "algoInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deliverType")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "promoteTarget")

  /**
   * Because shieldList is typed as Any, it holds whatever Moshi's standard handling yields, such
   * as a List, Map, String, Double or Boolean. A JSON number like 3 comes back as 3.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "shieldList")

  override fun toString(): String = "GeneratedJsonAdapter(BusinessInfoModel)"

  override fun fromJson(reader: JsonReader): BusinessInfoModel {
    var adInfo: AdInfoModel? = null
    var algoInfo: AlgoInfoModel? = null
    var deliverType: String? = null
    var promoteTarget: Int? = null
    var shieldList: Any? = null
    // Bits run from 0x1 for adInfo to 0x10 for shieldList. A repeated key sets the same bit again,
    // and its last value wins.
    var doRead: Int = 0x0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          adInfo = nullableAdInfoModelAdapter.fromJson(reader)
          doRead = (doRead or 0x1)
        }
        1 -> {
          algoInfo = nullableAlgoInfoModelAdapter.fromJson(reader)
          doRead = (doRead or 0x2)
        }
        2 -> {
          deliverType = nullableStringAdapter.fromJson(reader)
          doRead = (doRead or 0x4)
        }
        3 -> {
          promoteTarget = nullableIntAdapter.fromJson(reader)
          doRead = (doRead or 0x8)
        }
        4 -> {
          shieldList = nullableAnyAdapter.fromJson(reader)
          doRead = (doRead or 0x10)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val _result: BusinessInfoModel = BusinessInfoModel()
    // A key present with JSON null still sets its bit, so null overwrites the constructor's value.
    // For {"deliverType":null}, doRead is 0x4 and only deliverType is assigned.
    if ((doRead and 0x1) != 0) {
      _result.adInfo = adInfo
    }
    if ((doRead and 0x2) != 0) {
      _result.algoInfo = algoInfo
    }
    if ((doRead and 0x4) != 0) {
      _result.deliverType = deliverType
    }
    if ((doRead and 0x8) != 0) {
      _result.promoteTarget = promoteTarget
    }
    if ((doRead and 0x10) != 0) {
      _result.shieldList = shieldList
    }
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: BusinessInfoModel?) {
    // Only a null BusinessInfoModel is rejected here; null properties are passed to the nullable
    // adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adInfo")
    nullableAdInfoModelAdapter.toJson(writer, value_.adInfo)
    writer.name("algoInfo")
    nullableAlgoInfoModelAdapter.toJson(writer, value_.algoInfo)
    writer.name("deliverType")
    nullableStringAdapter.toJson(writer, value_.deliverType)
    writer.name("promoteTarget")
    nullableIntAdapter.toJson(writer, value_.promoteTarget)
    writer.name("shieldList")
    nullableAnyAdapter.toJson(writer, value_.shieldList)
    writer.endObject()
  }
}
