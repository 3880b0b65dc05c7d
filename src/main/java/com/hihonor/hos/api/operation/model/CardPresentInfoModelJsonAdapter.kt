/*
 * Converts JSON objects to and from CardPresentInfoModel with Moshi, for five optional string
 * properties. fromJson collects the recognised values and presence flags in locals, then applies
 * them to a new CardPresentInfoModel. toJson writes all five keys in a fixed order. Both
 * directions use one shared string adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class CardPresentInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<CardPresentInfoModel>() {
    /**
     * selectName returns the index of a name in this list, and the when branches in fromJson rely
     * on that order: "brief" is 1, "serviceName" is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("brandName", "brief", "cardName", "previewImg", "serviceName")

    /**
     * One adapter serves all five fields because they share the type String? and have no qualifier
     * annotations.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brandName")

    override fun fromJson(reader: JsonReader): CardPresentInfoModel {
        reader.beginObject()

        var brandName: String? = null
        // A flag becomes 1 as soon as its key is read, even if the value is null, so an explicit
        // null can clear a field that CardPresentInfoModel() sets.
        var brandNameSet: Byte = 0

        var brief: String? = null
        var briefSet: Byte = 0

        var cardName: String? = null
        var cardNameSet: Byte = 0

        var previewImg: String? = null
        var previewImgSet: Byte = 0

        var serviceName: String? = null
        var serviceNameSet: Byte = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys in the
                    // input are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    brandName = nullableStringAdapter.fromJson(reader)
                    brandNameSet = 1
                }

                1 -> {
                    brief = nullableStringAdapter.fromJson(reader)
                    briefSet = 1
                }

                2 -> {
                    cardName = nullableStringAdapter.fromJson(reader)
                    cardNameSet = 1
                }

                3 -> {
                    previewImg = nullableStringAdapter.fromJson(reader)
                    previewImgSet = 1
                }

                4 -> {
                    serviceName = nullableStringAdapter.fromJson(reader)
                    serviceNameSet = 1
                }
            }
        }
        reader.endObject()

        val result = CardPresentInfoModel()

        // Given {"brief":"x"}, only briefSet is 1, so brief is set to "x" and the other four
        // properties keep their constructor values.
        if (brandNameSet.toInt() != 0) {
            result.brandName = brandName
        }
        if (briefSet.toInt() != 0) {
            result.brief = brief
        }
        if (cardNameSet.toInt() != 0) {
            result.cardName = cardName
        }
        if (previewImgSet.toInt() != 0) {
            result.previewImg = previewImg
        }
        if (serviceNameSet.toInt() != 0) {
            result.serviceName = serviceName
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: CardPresentInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in the order brandName, brief, cardName, previewImg,
        // serviceName, whatever order they were read in.
        writer.beginObject()

        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value_.brandName)

        writer.name("brief")
        nullableStringAdapter.toJson(writer, value_.brief)

        writer.name("cardName")
        nullableStringAdapter.toJson(writer, value_.cardName)

        writer.name("previewImg")
        nullableStringAdapter.toJson(writer, value_.previewImg)

        writer.name("serviceName")
        nullableStringAdapter.toJson(writer, value_.serviceName)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 equals the result's length: a 21-character prefix, the 20-character
        // class name and one parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("CardPresentInfoModel").append(')')
        }
    }
}
