/*
 * Reads and writes GroupInfo as a JSON object with a single string key, extInfo. It uses the same
 * mask scheme as the other constructor-based adapters, but with only bit 0. Unknown keys are
 * skipped, and toJson always writes extInfo.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A `JsonAdapter` for [GroupInfo] with Moshi.
 */
public class GroupInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("extInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "extInfo")

  /**
   * This holds the result of the first reflective lookup so that later reads skip it. Because the
   * field is volatile, a reference stored by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<GroupInfo>? = null

  override fun fromJson(reader: JsonReader): GroupInfo {
    var result0: String? = null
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
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means extInfo was present, even if its value was null. An untouched mask of -1
    // means the key was absent.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GroupInfo(
        extInfo = result0
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<GroupInfo> = this.constructorRef
        ?: GroupInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        // Two threads may both do the lookup. Each stores an equivalent constructor, so the last
        // write is harmless.
        this.constructorRef = it
      }
    // With mask0 still -1, bit 0 is set and extInfo takes its declared default.
    return localConstructor.newInstance(
      result0,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: GroupInfo?) {
    // Null values are rejected here instead of being written as JSON null; a caller must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extInfo")
    nullableStringAdapter.toJson(writer, value_.extInfo)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("GroupInfo").append(')')
    }
}
