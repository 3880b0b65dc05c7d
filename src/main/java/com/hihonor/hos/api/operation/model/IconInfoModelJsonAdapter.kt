/*
 * Maps a JSON object with iconBaseInfo and presentInfo members to an IconInfoModel and back. Each
 * member's value is handed whole to the adapter Moshi supplies for its model type, so this class
 * only routes names and the nested adapters consume their own objects. Fields are copied onto a
 * new instance only when their key appeared.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class IconInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IconInfoModel>() {
    public override fun toString(): String = DnsDao.buildString(35,
        "GeneratedJsonAdapter(IconInfoModel)")
    private val options: JsonReader.Options = JsonReader.Options.of("iconBaseInfo", "presentInfo")

    /**
     * Both nested adapters are resolved once at construction, so any lookup failure surfaces when
     * this adapter is built rather than on the first read.
     */
    private val nullableIconBaseInfoModelAdapter: JsonAdapter<IconBaseInfoModel?> =
        moshi.adapter(IconBaseInfoModel::class.java, emptySet(), "iconBaseInfo")

    private val nullableIconPresentInfoModelAdapter: JsonAdapter<IconPresentInfoModel?> =
        moshi.adapter(IconPresentInfoModel::class.java, emptySet(), "presentInfo")

    public override fun fromJson(reader: JsonReader): IconInfoModel {
        var iconBaseInfo: IconBaseInfoModel? = null
        var presentInfo: IconPresentInfoModel? = null
        var iconBaseInfoSet = false
        var presentInfoSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values, whatever their shape, are skipped, so extra
                    // keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iconBaseInfo = nullableIconBaseInfoModelAdapter.fromJson(reader)
                    iconBaseInfoSet = true
                }
                1 -> {
                    presentInfo = nullableIconPresentInfoModelAdapter.fromJson(reader)
                    presentInfoSet = true
                }
            }
        }
        reader.endObject()
        val result = IconInfoModel()
        result.let {
            if (iconBaseInfoSet) {
                it.iconBaseInfo = iconBaseInfo
            }
            if (presentInfoSet) {
                it.presentInfo = presentInfo
            }
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: IconInfoModel?) {
        // Only a top-level null is rejected here; null nested models are passed on to the nullable
        // delegates.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconBaseInfo")
        nullableIconBaseInfoModelAdapter.toJson(writer, value_.iconBaseInfo)
        writer.name("presentInfo")
        nullableIconPresentInfoModelAdapter.toJson(writer, value_.presentInfo)
        writer.endObject()
    }
}
