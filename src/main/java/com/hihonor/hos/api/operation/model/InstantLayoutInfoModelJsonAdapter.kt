/*
 * Converts InstantLayoutInfoModel to and from a JSON object that holds up to five nested layout
 * sections: typeEightInfo, typeElevenInfo, typeNineInfo, typeSevenInfo and typeTwoInfo. Each
 * section is delegated to the adapter Moshi resolves for its own model class, built once in the
 * fields below. fromJson routes each recognised name to its delegate, then sets on a fresh model
 * only the sections that appeared. toJson writes all five sections in the same order as options.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class InstantLayoutInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantLayoutInfoModel>() {
    public override fun toString(): String = DnsDao.buildString(44,
        "GeneratedJsonAdapter(InstantLayoutInfoModel)")
    /**
     * The names are in alphabetical order, not the numeric order of the type word, and the when
     * indices follow it: typeEightInfo is 0, typeElevenInfo 1, typeNineInfo 2, typeSevenInfo 3 and
     * typeTwoInfo 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("typeEightInfo", "typeElevenInfo",
        "typeNineInfo", "typeSevenInfo", "typeTwoInfo")

    /**
     * There are five delegate adapters, one per section type. Each reads or writes a whole nested
     * value, starting where the reader or writer stands.
     */
    private val nullableTypeEightInfoModelAdapter: JsonAdapter<TypeEightInfoModel?> =
        moshi.adapter(TypeEightInfoModel::class.java, emptySet(), "typeEightInfo")

    private val nullableTypeElevenInfoModelAdapter: JsonAdapter<TypeElevenInfoModel?> =
        moshi.adapter(TypeElevenInfoModel::class.java, emptySet(), "typeElevenInfo")

    private val nullableTypeNineInfoModelAdapter: JsonAdapter<TypeNineInfoModel?> =
        moshi.adapter(TypeNineInfoModel::class.java, emptySet(), "typeNineInfo")

    private val nullableTypeSevenInfoModelAdapter: JsonAdapter<TypeSevenInfoModel?> =
        moshi.adapter(TypeSevenInfoModel::class.java, emptySet(), "typeSevenInfo")

    private val nullableTypeTwoInfoModelAdapter: JsonAdapter<TypeTwoInfoModel?> =
        moshi.adapter(TypeTwoInfoModel::class.java, emptySet(), "typeTwoInfo")

    public override fun fromJson(reader: JsonReader): InstantLayoutInfoModel {
        var typeEightInfo: TypeEightInfoModel? = null
        var typeElevenInfo: TypeElevenInfoModel? = null
        var typeNineInfo: TypeNineInfoModel? = null
        var typeSevenInfo: TypeSevenInfoModel? = null
        var typeTwoInfo: TypeTwoInfoModel? = null
        // The flags record presence, so a section sent as null clears the field to null, while a
        // missing section leaves the constructor's value.
        var typeEightInfoSet = false
        var typeElevenInfoSet = false
        var typeNineInfoSet = false
        var typeSevenInfoSet = false
        var typeTwoInfoSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised names, for example a section type not listed in options, are
                    // skipped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    typeEightInfo = nullableTypeEightInfoModelAdapter.fromJson(reader)
                    typeEightInfoSet = true
                }
                1 -> {
                    typeElevenInfo = nullableTypeElevenInfoModelAdapter.fromJson(reader)
                    typeElevenInfoSet = true
                }
                2 -> {
                    typeNineInfo = nullableTypeNineInfoModelAdapter.fromJson(reader)
                    typeNineInfoSet = true
                }
                3 -> {
                    typeSevenInfo = nullableTypeSevenInfoModelAdapter.fromJson(reader)
                    typeSevenInfoSet = true
                }
                4 -> {
                    typeTwoInfo = nullableTypeTwoInfoModelAdapter.fromJson(reader)
                    typeTwoInfoSet = true
                }
            }
        }
        reader.endObject()
        // Sections are assigned only after the object is fully read; if a delegate throws, no
        // model is returned.
        val result = InstantLayoutInfoModel()
        result.let {
            if (typeEightInfoSet) {
                it.typeEightInfo = typeEightInfo
            }
            if (typeElevenInfoSet) {
                it.typeElevenInfo = typeElevenInfo
            }
            if (typeNineInfoSet) {
                it.typeNineInfo = typeNineInfo
            }
            if (typeSevenInfoSet) {
                it.typeSevenInfo = typeSevenInfo
            }
            if (typeTwoInfoSet) {
                it.typeTwoInfo = typeTwoInfo
            }
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: InstantLayoutInfoModel?) {
        // A null top-level model throws; to allow null, callers wrap this adapter with nullSafe()
        // as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("typeEightInfo")
        nullableTypeEightInfoModelAdapter.toJson(writer, value_.typeEightInfo)
        writer.name("typeElevenInfo")
        nullableTypeElevenInfoModelAdapter.toJson(writer, value_.typeElevenInfo)
        writer.name("typeNineInfo")
        nullableTypeNineInfoModelAdapter.toJson(writer, value_.typeNineInfo)
        writer.name("typeSevenInfo")
        nullableTypeSevenInfoModelAdapter.toJson(writer, value_.typeSevenInfo)
        writer.name("typeTwoInfo")
        nullableTypeTwoInfoModelAdapter.toJson(writer, value_.typeTwoInfo)
        writer.endObject()
    }
}
