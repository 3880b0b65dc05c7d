/*
 * Reads and writes ExposeFailHaReport as a JSON object with a single required "code" string. The
 * string value itself is handled by a Moshi String adapter. On read, unknown keys are skipped, and
 * a missing or null code throws.
 */
package com.hihonor.hos.core.operation.model.report

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ExposeFailHaReportJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExposeFailHaReport>() {
  /**
   * Index 0 of these options is "code", which is the 0 branch that selectName feeds to the when in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )


  override fun fromJson(reader: JsonReader): ExposeFailHaReport {
    reader.beginObject()
    var code: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for code is rejected here with unexpectedNull instead of being kept as null.
        0 -> code = stringAdapter.fromJson(reader) ?: run {
          throw Util.unexpectedNull("code", "code", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the "code" key never appeared, code is still null at this point, so missingProperty is
    // thrown.
    return ExposeFailHaReport(
        code = code ?: throw Util.missingProperty("code", "code", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: ExposeFailHaReport?) {
    // Null reports cannot be written directly; a caller that needs to write null must wrap the
    // adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ExposeFailHaReport").append(')')
    }
}
