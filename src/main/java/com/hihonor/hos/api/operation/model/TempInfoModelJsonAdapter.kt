/*
 * Maps TempInfoModel to a JSON object with two nested members, presentInfo and tempBaseInfo. The
 * constructor gets adapters for TempPresentInfoModel and TempBaseInfoModel from the Moshi
 * instance. At each matching name, the reader is handed to one of those adapters, so nested
 * parsing follows whatever that Moshi instance supplies. Both members are optional; absent ones
 * keep the values from TempInfoModel().
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class TempInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TempInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("presentInfo", "tempBaseInfo")

    /**
     * Both nested adapters are resolved once, here. If the Moshi instance has no adapter for the
     * class, moshi.adapter throws and this adapter cannot be built.
     */
    private val nullableTempPresentInfoModelAdapter: JsonAdapter<TempPresentInfoModel?> =
        moshi.adapter(
            TempPresentInfoModel::class.java,
            emptySet(), "presentInfo"
        )

    private val nullableTempBaseInfoModelAdapter: JsonAdapter<TempBaseInfoModel?> =
        moshi.adapter(
            TempBaseInfoModel::class.java,
            emptySet(), "tempBaseInfo"
        )

    override fun fromJson(reader: JsonReader): TempInfoModel {
        reader.beginObject()
        var presentInfo: TempPresentInfoModel? = null
        var tempBaseInfo: TempBaseInfoModel? = null

        // The flags keep an explicit {"presentInfo":null}, which clears the field, apart from a
        // missing presentInfo, which leaves the default untouched.
        var presentInfoSet = false
        var tempBaseInfoSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The nested adapter reads the whole inner object, so the outer loop resumes
                    // at the next outer name.
                    presentInfo = nullableTempPresentInfoModelAdapter.fromJson(reader)
                    presentInfoSet = true
                }
                1 -> {
                    tempBaseInfo = nullableTempBaseInfoModelAdapter.fromJson(reader)
                    tempBaseInfoSet = true
                }
            }
        }
        // endObject closes only the outer object; the inner objects were already closed by the
        // nested adapters.
        reader.endObject()
        return TempInfoModel().apply {
            if (presentInfoSet) {
                this.presentInfo = presentInfo
            }
            if (tempBaseInfoSet) {
                this.tempBaseInfo = tempBaseInfo
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TempInfoModel?) {
        if (value_ == null) {
            // A null TempInfoModel is rejected; nullSafe() is required to write it as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("presentInfo")
        // Each nested value, null or not, goes through its nullable adapter, so the inner JSON is
        // produced there rather than in this method.
        nullableTempPresentInfoModelAdapter.toJson(writer, value_.presentInfo)

        writer.name("tempBaseInfo")
        nullableTempBaseInfoModelAdapter.toJson(writer, value_.tempBaseInfo)

        writer.endObject()
    }

    override fun toString(): String = DnsDao.buildString(35,
        "GeneratedJsonAdapter(TempInfoModel)")
}
