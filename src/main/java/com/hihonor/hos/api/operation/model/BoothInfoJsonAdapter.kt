/*
 * Converts BoothInfo to and from a JSON object with the keys boothId, boothWidth, boothHeight and
 * specTransCount. A String adapter handles boothId, and one nullable Int adapter is shared by the
 * three numeric fields. fromJson accepts the keys in any order and clears a bit in mask0 for each
 * optional key it sees. It then calls either the primary constructor or a reflective defaults
 * constructor, which is cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class BoothInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoothInfo>() {
  /**
   * selectName returns a name's index in this list, so fromJson's branches 0 to 3 and mask bits 1
   * to 3 depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("boothId", "boothWidth",
      "boothHeight", "specTransCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "boothId")

  /**
   * One instance serves boothWidth, boothHeight and specTransCount; the trailing name only labels
   * this lookup.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "boothWidth")

  @Volatile
  private var constructorRef: Constructor<BoothInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BoothInfo)"

  override fun fromJson(reader: JsonReader): BoothInfo {
    var boothId: String? = null
    var boothWidth: Int? = null
    var boothHeight: Int? = null
    var specTransCount: Int? = null
    // Each cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // boothId was declared non-null so we can expect a value and throw a non-nullable exception.
          boothId = stringAdapter.fromJson(reader)
          if (boothId == null) {
            throw Util.unexpectedNull("boothId", "boothId", reader)
          }
        }
        1 -> {
          boothWidth = nullableIntAdapter.fromJson(reader)
          // A key counts as present even when its value is JSON null, so an explicit null is
          // passed instead of the default.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          boothHeight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          specTransCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bits 1, 2 and 3 gives 0xfffffff1. For example, a document
    // without specTransCount leaves mask0 at 0xfffffff9 and takes the defaults branch.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with default values were present, so the primary constructor can be used.
      return BoothInfo(
          boothId = boothId ?: throw Util.missingProperty("boothId", "boothId", reader),
          boothWidth = boothWidth,
          boothHeight = boothHeight,
          specTransCount = specTransCount
      )
    } else {
      // Missing values fall back to their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<BoothInfo> = this.constructorRef
          ?: BoothInfo::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The extra Int argument is mask0, whose set bits tell the Kotlin defaults constructor which
      // arguments to replace with defaults. The final marker argument is passed as null.
      return localConstructor.newInstance(
          boothId ?: throw Util.missingProperty("boothId", "boothId", reader),
          boothWidth,
          boothHeight,
          specTransCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BoothInfo?) {
    // Only a null BoothInfo is rejected here; null numeric fields go through the nullable adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("boothId")
    stringAdapter.toJson(writer, value_.boothId)
    writer.name("boothWidth")
    nullableIntAdapter.toJson(writer, value_.boothWidth)
    writer.name("boothHeight")
    nullableIntAdapter.toJson(writer, value_.boothHeight)
    writer.name("specTransCount")
    nullableIntAdapter.toJson(writer, value_.specTransCount)
    writer.endObject()
  }
}
