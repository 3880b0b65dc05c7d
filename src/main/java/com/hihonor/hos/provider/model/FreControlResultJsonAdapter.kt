/*
 * Converts FreControlResult to and from JSON with Moshi, using a name table and two delegate
 * adapters built once per Moshi instance. fromJson reads each field into a nullable local, skips
 * unknown keys, and builds the object only after the whole JSON object has been read, so keys may
 * come in any order. trigger is the only required field: an explicit null or a missing key makes
 * reading fail, while every string field may be absent or null. toJson always writes all seven
 * keys in a fixed order.
 */
package com.hihonor.hos.provider.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class FreControlResultJsonAdapter(moshi: Moshi) : JsonAdapter<FreControlResult>() {
    /**
     * The order of these names sets the indices 0 to 6 that selectName returns and that the
     * branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identifies", "trigger",
            "frequencyCtrlId", "frequencyCtrlFlag", "frequencyCtrlType", "uniqueId", "extra")

    /**
     * Shared by all six string fields; the String? type lets JSON null through as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "identifies")

    /**
     * Backs trigger with the primitive boolean type, so a JSON null from it has to be rejected by
     * hand.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "trigger")

    override fun fromJson(reader: JsonReader): FreControlResult {
        var identifies: String? = null
        // Kept nullable, unlike the property, so that a key that never appeared can be told apart
        // from false.
        var trigger: Boolean? = null
        var frequencyCtrlId: String? = null
        var frequencyCtrlFlag: String? = null
        var frequencyCtrlType: String? = null
        var uniqueId: String? = null
        var extra: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any key outside options; for example {"foo":1,"trigger":true} skips
            // foo and fills only trigger.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> identifies = nullableStringAdapter.fromJson(reader)
                // A JSON null for trigger throws here with the key's name, instead of becoming
                // false.
                1 -> trigger = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trigger", "trigger", reader)
                2 -> frequencyCtrlId = nullableStringAdapter.fromJson(reader)
                3 -> frequencyCtrlFlag = nullableStringAdapter.fromJson(reader)
                4 -> frequencyCtrlType = nullableStringAdapter.fromJson(reader)
                5 -> uniqueId = nullableStringAdapter.fromJson(reader)
                6 -> extra = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Reaching the end of the object without a trigger key throws a missing-property error;
        // absent string fields stay null.
        return FreControlResult(identifies = identifies, trigger = trigger
            ?: throw Util.missingProperty("trigger", "trigger", reader), frequencyCtrlId = frequencyCtrlId,
                frequencyCtrlFlag = frequencyCtrlFlag,
                frequencyCtrlType = frequencyCtrlType, uniqueId = uniqueId, extra = extra)
    }

    override fun toJson(writer: JsonWriter, value_: FreControlResult?) {
        // Null objects are rejected; a caller that needs to write them has to wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifies")
        nullableStringAdapter.toJson(writer, value_.identifies)
        writer.name("trigger")
        booleanAdapter.toJson(writer, value_.trigger)
        writer.name("frequencyCtrlId")
        nullableStringAdapter.toJson(writer, value_.frequencyCtrlId)
        writer.name("frequencyCtrlFlag")
        nullableStringAdapter.toJson(writer, value_.frequencyCtrlFlag)
        writer.name("frequencyCtrlType")
        nullableStringAdapter.toJson(writer, value_.frequencyCtrlType)
        writer.name("uniqueId")
        nullableStringAdapter.toJson(writer, value_.uniqueId)
        writer.name("extra")
        nullableStringAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * The 38-character capacity fits the text built below.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FreControlResult").append(')')
    }
}
