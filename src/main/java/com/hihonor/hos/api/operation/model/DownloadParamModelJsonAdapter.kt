/*
 * Converts DownloadParamModel to and from a JSON object with the string keys detailId and
 * partnerId, using one nullable String adapter for both. fromJson flags each key it reads and
 * copies only the flagged values onto a freshly constructed model. A missing key therefore keeps
 * the model's default, while an explicit null overwrites it. toJson writes both keys whether or
 * not they are null.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class DownloadParamModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadParamModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("detailId", "partnerId")
    /**
     * The detailId name is given only to the adapter lookup; the same adapter also reads and
     * writes partnerId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "detailId")

    override fun fromJson(reader: JsonReader): DownloadParamModel {
        reader.beginObject()
        var detailId: String? = null
        var detailIdSet = false
        var partnerId: String? = null
        var partnerIdSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    detailId = nullableStringAdapter.fromJson(reader)
                    detailIdSet = true
                }
                1 -> {
                    partnerId = nullableStringAdapter.fromJson(reader)
                    partnerIdSet = true
                }
            }
        }
        reader.endObject()
        // Example: the input {"partnerId":null} sets partnerIdSet, so partnerId is assigned null
        // while detailId keeps its default.
        return DownloadParamModel().apply {
            if (detailIdSet) this.detailId = detailId
            if (partnerIdSet) this.partnerId = partnerId
        }
    }

    override fun toJson(writer: JsonWriter, value_: DownloadParamModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detailId")
        nullableStringAdapter.toJson(writer, value_.detailId)
        writer.name("partnerId")
        nullableStringAdapter.toJson(writer, value_.partnerId)
        writer.endObject()
    }

    override fun toString(): String = DnsDao.buildString(40, "GeneratedJsonAdapter(DownloadParamModel)")
}
