/*
 * Converts DpRelativeCardInfoModel to and from a JSON object holding a nested cardBaseInfo and
 * cardParam. Each is delegated to an adapter resolved from Moshi when this adapter is built.
 * fromJson reads the keys in any order, skips unknown ones and remembers which of the two
 * appeared, then assigns only those onto a new model made with the no-argument constructor. toJson
 * always writes both names, handing null values to the nested adapters.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class DpRelativeCardInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DpRelativeCardInfoModel>() {
    /**
     * selectName returns 0 for cardBaseInfo and 1 for cardParam, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardBaseInfo", "cardParam")
    private val nullableCardBaseInfoModelAdapter: JsonAdapter<CardBaseInfoModel?> = moshi.adapter(CardBaseInfoModel::class.java, emptySet(), "cardBaseInfo")
    private val nullableCardParamModelAdapter: JsonAdapter<CardParamModel?> = moshi.adapter(CardParamModel::class.java, emptySet(), "cardParam")

    override fun fromJson(reader: JsonReader): DpRelativeCardInfoModel {
        reader.beginObject()
        var cardBaseInfo: CardBaseInfoModel? = null
        var cardBaseInfoSet = false
        var cardParam: CardParamModel? = null
        var cardParamSet = false
        // Example: {"cardParam":{...},"extra":1} reads cardParam, skips extra, and leaves
        // cardBaseInfo at the model's default because cardBaseInfoSet stays false.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardBaseInfo = nullableCardBaseInfoModelAdapter.fromJson(reader)
                    cardBaseInfoSet = true
                }
                1 -> {
                    cardParam = nullableCardParamModelAdapter.fromJson(reader)
                    cardParamSet = true
                }
            }
        }
        reader.endObject()
        return DpRelativeCardInfoModel().apply {
            if (cardBaseInfoSet) this.cardBaseInfo = cardBaseInfo
            if (cardParamSet) this.cardParam = cardParam
        }
    }

    override fun toJson(writer: JsonWriter, value_: DpRelativeCardInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardBaseInfo")
        nullableCardBaseInfoModelAdapter.toJson(writer, value_.cardBaseInfo)
        writer.name("cardParam")
        nullableCardParamModelAdapter.toJson(writer, value_.cardParam)
        writer.endObject()
    }

    override fun toString(): String = DnsDao.buildString(45, "GeneratedJsonAdapter(DpRelativeCardInfoModel)")
}
