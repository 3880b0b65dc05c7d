/*
 * Converts ExposureData to and from a JSON object for Moshi. Reading matches each key against a
 * fixed name table by index and stores it in one of four nullable locals. Unknown keys are
 * skipped, and the object is built only after the JSON object closes, so all four keys must be
 * present and non-null. Writing emits the keys in a fixed order (showId, state, time, duration).
 * Both directions use one shared String adapter and one shared Long adapter, taken from the Moshi
 * instance at construction.
 */
package com.hihonor.hos.api.operation.views.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ExposureDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExposureData>() {
  /**
   * The position of each name here is the index that selectName returns below, so reordering this
   * list without changing the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "showId",
      "state",
      "time",
      "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "showId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "time")

  public override fun fromJson(reader: JsonReader): ExposureData {
    var _showId: String? = null
    var _state: String? = null
    var _time: Long? = null
    var _duration: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 to 3 for a listed key and -1 for any other key. A repeated key is
      // read again and overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull at once, rather than leaving the field unset
        // until the missing-property check.
        0 -> _showId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showId", "showId",
            reader)
        1 -> _state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        2 -> _time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        3 -> _duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four keys that never appeared is still null here and makes missingProperty throw.
    // For example, an object with only showId and state fails on time.
    return ExposureData(
        showId = _showId ?: throw Util.missingProperty("showId", "showId", reader),
        state = _state ?: throw Util.missingProperty("state", "state", reader),
        time = _time ?: throw Util.missingProperty("time", "time", reader),
        duration = _duration ?: throw Util.missingProperty("duration", "duration", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ExposureData?) {
    if (value_ == null) {
      // Null is rejected instead of being written as JSON null. Callers that need null support
      // must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showId")
    stringAdapter.toJson(writer, value_.showId)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ExposureData").append(')')
  }
}
