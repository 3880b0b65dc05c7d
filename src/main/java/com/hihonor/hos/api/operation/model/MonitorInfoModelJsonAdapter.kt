/*
 * Converts MonitorInfoModel to and from a JSON object with Moshi; the object holds a list of
 * strings and a list of TrackListModel. fromJson scans the object's keys against a fixed name
 * table and reads each known value with the matching list adapter. It records which keys appeared
 * in a bitmask, then builds a default model and copies over only those fields. toJson always
 * writes both keys in a fixed order from the model's current values.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * @Description: GeneratedJsonAdapter for [MonitorInfoModel]
 */
class MonitorInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonitorInfoModel>() {
    /**
     * Name table for selectName: each name's index here is its case number in fromJson's when, so
     * reordering or inserting names must be matched there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adCommonTracks", "trackList")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "adCommonTracks")

    private val nullableListOfTrackListModelAdapter:
            JsonAdapter<List<TrackListModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        TrackListModel::class.java), emptySet(), "trackList")

    override fun toString(): String = DnsDao.buildString(38,
        "GeneratedJsonAdapter(MonitorInfoModel)")

    override fun fromJson(reader: JsonReader): MonitorInfoModel {
        // Bit 0x1 marks adCommonTracks and 0x2 marks trackList. A key given as JSON null still
        // sets its bit, so {"trackList":null} leaves inited at 0x2. That nulls trackList while
        // adCommonTracks keeps its default.
        var inited = 0

        reader.beginObject()
        var adCommonTracks: List<String>? = null
        var trackList: List<TrackListModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adCommonTracks = nullableListOfStringAdapter.fromJson(reader)
                    inited = inited or 0x1
                }
                1 -> {
                    trackList = nullableListOfTrackListModelAdapter.fromJson(reader)
                    inited = inited or 0x2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = MonitorInfoModel()

        // only fields present in the JSON overwrite the model's defaults
        if (inited and 0x1 != 0) {
            result.adCommonTracks = adCommonTracks
        }
        if (inited and 0x2 != 0) {
            result.trackList = trackList
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: MonitorInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("adCommonTracks")
        nullableListOfStringAdapter.toJson(writer, value.adCommonTracks)
        writer.name("trackList")
        nullableListOfTrackListModelAdapter.toJson(writer, value.trackList)
        writer.endObject()
    }
}
