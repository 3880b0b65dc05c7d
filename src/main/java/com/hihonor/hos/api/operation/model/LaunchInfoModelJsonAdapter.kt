/*
 * Converts LaunchInfoModel to and from JSON, handing each of its four keys to a delegate adapter.
 * One untyped adapter is shared by extBizInfo and reportInfo, one handles a list of
 * FrequencyCtrlInfoModel and one handles PositionInfoModel. fromJson gathers values and presence
 * flags while scanning the object, then applies only the keys that appeared to a new
 * LaunchInfoModel. toJson writes all four keys in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class LaunchInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LaunchInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("extBizInfo",
      "frequencyCtrlInfoList", "positionInfo", "reportInfo")

  /**
   * Untyped values come back as Moshi's standard maps, lists, strings, booleans or doubles, so a
   * JSON number such as 5 in extBizInfo arrives as 5.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "extBizInfo")

  /**
   * The list type is built with Types.newParameterizedType because List<FrequencyCtrlInfoModel>
   * loses its element type at runtime; the delegate then parses each element as
   * FrequencyCtrlInfoModel.
   */
  private val nullableListOfFrequencyCtrlInfoModelAdapter:
      JsonAdapter<List<FrequencyCtrlInfoModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FrequencyCtrlInfoModel::class.java),
      emptySet(), "frequencyCtrlInfoList")

  private val nullablePositionInfoModelAdapter: JsonAdapter<PositionInfoModel?> =
      moshi.adapter(PositionInfoModel::class.java, emptySet(), "positionInfo")

  override fun fromJson(reader: JsonReader): LaunchInfoModel {
    reader.beginObject()
    var extBizInfo: Any? = null
    var frequencyCtrlInfoList: List<FrequencyCtrlInfoModel>? = null
    var positionInfo: PositionInfoModel? = null
    var reportInfo: Any? = null
    var extBizInfo_set = 0
    var frequencyCtrlInfoList_set = 0
    var positionInfo_set = 0
    var reportInfo_set = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          extBizInfo = nullableAnyAdapter.fromJson(reader)
          extBizInfo_set = 1
        }
        1 -> {
          frequencyCtrlInfoList = nullableListOfFrequencyCtrlInfoModelAdapter.fromJson(reader)
          frequencyCtrlInfoList_set = 1
        }
        2 -> {
          positionInfo = nullablePositionInfoModelAdapter.fromJson(reader)
          positionInfo_set = 1
        }
        3 -> {
          reportInfo = nullableAnyAdapter.fromJson(reader)
          reportInfo_set = 1
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key present with a null value still assigns null here, replacing any non-null default;
    // keys that never appeared are left as the constructor set them.
    return LaunchInfoModel().apply {
      if (extBizInfo_set != 0) {
        this.extBizInfo = extBizInfo
      }
      if (frequencyCtrlInfoList_set != 0) {
        this.frequencyCtrlInfoList = frequencyCtrlInfoList
      }
      if (positionInfo_set != 0) {
        this.positionInfo = positionInfo
      }
      if (reportInfo_set != 0) {
        this.reportInfo = reportInfo
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: LaunchInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields are passed on to the delegates, and Moshi's writer drops those name-value pairs
    // unless serializeNulls is enabled.
    writer.name("extBizInfo")
    nullableAnyAdapter.toJson(writer, value_.extBizInfo)
    writer.name("frequencyCtrlInfoList")
    nullableListOfFrequencyCtrlInfoModelAdapter.toJson(writer, value_.frequencyCtrlInfoList)
    writer.name("positionInfo")
    nullablePositionInfoModelAdapter.toJson(writer, value_.positionInfo)
    writer.name("reportInfo")
    nullableAnyAdapter.toJson(writer, value_.reportInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(LaunchInfoModel)") }
}
