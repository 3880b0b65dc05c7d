/*
 * Reads and writes FrequencyCtrlInfoModel as a JSON object with the string keys frequencyCtrlId
 * and frequencyCtrlFlag. fromJson decodes each known key with the shared nullable string adapter
 * and clears one bit of a mask for it. The mask then picks either the plain constructor or the
 * defaults constructor, which is looked up once and cached. toJson always writes both keys in the
 * same order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A `JsonAdapter` for [FrequencyCtrlInfoModel] with Moshi.
 */
public class FrequencyCtrlInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FrequencyCtrlInfoModel>() {
  /**
   * fromJson depends on this order: index 0 is frequencyCtrlId and index 1 is frequencyCtrlFlag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("frequencyCtrlId", "frequencyCtrlFlag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "frequencyCtrlId")

  @Volatile
  private var constructorRef: Constructor<FrequencyCtrlInfoModel>? = null

  override fun fromJson(reader: JsonReader): FrequencyCtrlInfoModel {
    var result0: String? = null
    var result1: String? = null
    // At first every bit is set, meaning "use the default". Bit 0 tracks frequencyCtrlId and bit 1
    // tracks frequencyCtrlFlag.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so null replaces the default. If the key
          // repeats, the later value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // For example, if only frequencyCtrlId is present, the mask is 0xfffffffe rather than
    // 0xfffffffc. The defaults constructor then runs, and frequencyCtrlFlag gets its declared
    // default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      FrequencyCtrlInfoModel(
          frequencyCtrlId = result0,
          frequencyCtrlFlag = result1
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          FrequencyCtrlInfoModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
              .also { this.constructorRef = it }
      // The bits still set in mask0 tell the constructor which arguments to ignore. The trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          result0,
          result1,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FrequencyCtrlInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frequencyCtrlId")
    nullableStringAdapter.toJson(writer, value_.frequencyCtrlId)
    writer.name("frequencyCtrlFlag")
    nullableStringAdapter.toJson(writer, value_.frequencyCtrlFlag)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FrequencyCtrlInfoModel").append(')')
    }
}
