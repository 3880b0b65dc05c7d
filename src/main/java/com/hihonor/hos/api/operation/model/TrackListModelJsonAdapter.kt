/*
 * Converts TrackListModel to and from a JSON object with four optional string members: eventType,
 * protocol, trackType and trackUrl. fromJson reads each recognized name through one shared string
 * adapter and flags its presence. It then applies only the flagged values to a new
 * TrackListModel(), so absent names keep their defaults. toJson writes all four names in fixed
 * order.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class TrackListModelJsonAdapter(moshi: Moshi) : JsonAdapter<TrackListModel>() {

    /**
     * selectName returns 0 for eventType through 3 for trackUrl in this order; the when branches
     * in fromJson depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("eventType", "protocol", "trackType", "trackUrl")

    /**
     * The "eventType" label is only what the lookup receives; the same adapter serves all four
     * fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "eventType")

    @Suppress("LongMethod", "CyclomaticComplexMethod", "ComplexMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): TrackListModel {
        reader.beginObject()
        var eventType: String? = null
        var protocol: String? = null
        var trackType: String? = null
        var trackUrl: String? = null

        // An explicit null sets the flag and clears the field. For example, {"trackUrl":null} sets
        // trackUrl to null, while {} leaves it at the TrackListModel() default.
        var eventTypeSet = false
        var protocolSet = false
        var trackTypeSet = false
        var trackUrlSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized names return -1 and are skipped together with their values,
                    // whether those are primitives, arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventType = nullableStringAdapter.fromJson(reader)
                    eventTypeSet = true
                }
                1 -> {
                    protocol = nullableStringAdapter.fromJson(reader)
                    protocolSet = true
                }
                2 -> {
                    trackType = nullableStringAdapter.fromJson(reader)
                    trackTypeSet = true
                }
                3 -> {
                    // The value is kept as a raw string, and no format check is done here. A
                    // repeated trackUrl keeps the later value.
                    trackUrl = nullableStringAdapter.fromJson(reader)
                    trackUrlSet = true
                }
            }
        }
        reader.endObject()
        // The fields are assigned only after endObject, so the returned model reflects a complete,
        // well-formed object.
        return TrackListModel().apply {
            if (eventTypeSet) {
                this.eventType = eventType
            }
            if (protocolSet) {
                this.protocol = protocol
            }
            if (trackTypeSet) {
                this.trackType = trackType
            }
            if (trackUrlSet) {
                this.trackUrl = trackUrl
            }
        }
    }

    @Suppress("LongMethod")
    override fun toJson(writer: JsonWriter, value_: TrackListModel?) {
        // A null model throws; writing JSON null needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The four names are written in fixed order regardless of input order. Null fields pass
        // through the nullable adapter.
        writer.name("eventType")
        nullableStringAdapter.toJson(writer, value_.eventType)

        writer.name("protocol")
        nullableStringAdapter.toJson(writer, value_.protocol)

        writer.name("trackType")
        nullableStringAdapter.toJson(writer, value_.trackType)

        writer.name("trackUrl")
        nullableStringAdapter.toJson(writer, value_.trackUrl)

        writer.endObject()
    }

    override fun toString(): String = DnsDao.buildString(36,
        "GeneratedJsonAdapter(TrackListModel)")
}
