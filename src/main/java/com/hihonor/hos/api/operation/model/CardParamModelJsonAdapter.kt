/*
 * Converts JSON objects to and from CardParamModel with Moshi. Each of the four properties uses
 * its own nullable adapter, fetched once from the Moshi instance in the constructor. fromJson
 * first reads every recognised key into a local, then copies those values into a new
 * CardParamModel. toJson writes the same four keys in a fixed order through the same adapters.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * Json adapter for CardParamModel.
 *
 */
@Suppress("DEPRECATION")
class CardParamModelJsonAdapter(moshi: Moshi) : JsonAdapter<CardParamModel>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * must keep this exact order, or values land in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cardType", "jsParam", "nativeParam", "widgetParam")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "cardType")

    private val nullableJSParamModelAdapter: JsonAdapter<JSParamModel?> =
        moshi.adapter(JSParamModel::class.java, emptySet(), "jsParam")

    private val nullableNativeParamModelAdapter: JsonAdapter<NativeParamModel?> =
        moshi.adapter(NativeParamModel::class.java, emptySet(), "nativeParam")

    private val nullableWidgetParamModelAdapter: JsonAdapter<WidgetParamModel?> =
        moshi.adapter(WidgetParamModel::class.java, emptySet(), "widgetParam")

    override fun fromJson(reader: JsonReader): CardParamModel {
        reader.beginObject()

        var cardType: Int? = null
        // Each value has a Set flag because a key with a JSON null value and a missing key both
        // leave the local null; only the flag tells them apart.
        var cardTypeSet: Byte = 0

        var jsParam: JSParamModel? = null
        var jsParamSet: Byte = 0

        var nativeParam: NativeParamModel? = null
        var nativeParamSet: Byte = 0

        var widgetParam: WidgetParamModel? = null
        var widgetParamSet: Byte = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a name not listed in options, so both the name
                    // and its whole value are consumed to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If the key appears twice, the later value overwrites the earlier one.
                    cardType = nullableIntAdapter.fromJson(reader)
                    cardTypeSet = 1
                }

                1 -> {
                    jsParam = nullableJSParamModelAdapter.fromJson(reader)
                    jsParamSet = 1
                }

                2 -> {
                    nativeParam = nullableNativeParamModelAdapter.fromJson(reader)
                    nativeParamSet = 1
                }

                3 -> {
                    widgetParam = nullableWidgetParamModelAdapter.fromJson(reader)
                    widgetParamSet = 1
                }
            }
        }
        reader.endObject()

        val result = CardParamModel()

        // Only keys that were present replace the values CardParamModel() starts with: for
        // {"cardType":null} the flag is 1 and cardType becomes null, while for {} the
        // constructor's value is kept.
        if (cardTypeSet.toInt() != 0) {
            result.cardType = cardType
        }
        if (jsParamSet.toInt() != 0) {
            result.jsParam = jsParam
        }
        if (nativeParamSet.toInt() != 0) {
            result.nativeParam = nativeParam
        }
        if (widgetParamSet.toInt() != 0) {
            result.widgetParam = widgetParam
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: CardParamModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("cardType")
        nullableIntAdapter.toJson(writer, value_.cardType)

        writer.name("jsParam")
        nullableJSParamModelAdapter.toJson(writer, value_.jsParam)

        writer.name("nativeParam")
        nullableNativeParamModelAdapter.toJson(writer, value_.nativeParam)

        writer.name("widgetParam")
        nullableWidgetParamModelAdapter.toJson(writer, value_.widgetParam)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 36 is the exact length of the result: 21 characters of prefix, 14 for the
        // class name and 1 for the closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("CardParamModel").append(')')
        }
    }
}
