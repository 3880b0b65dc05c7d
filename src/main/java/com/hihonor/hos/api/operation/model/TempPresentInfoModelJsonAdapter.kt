/*
 * Converts TempPresentInfoModel to and from a JSON object with two string members and five nested
 * info objects. The constructor resolves one adapter per nested class from the Moshi instance, and
 * fromJson hands the reader to the matching one at each recognized name. A flag per member records
 * presence, so only members that appeared overwrite the defaults of TempPresentInfoModel();
 * unknown names are skipped. toJson writes all seven names in options order and lets each adapter
 * produce the value.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class TempPresentInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TempPresentInfoModel>() {

    /**
     * The names are listed alphabetically, not in the order of the numbers in their names.
     * selectName therefore returns 2 for typeEightInfo and 6 for typeTwoInfo, and the when
     * branches below follow these indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brandName", "serviceName", "typeEightInfo", "typeElevenInfo", "typeNineInfo",
        "typeSevenInfo", "typeTwoInfo"
    )

    /**
     * One nullable String adapter is shared by brandName and serviceName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brandName")

    /**
     * Each nested adapter is fetched once, at construction. If Moshi cannot supply an adapter for
     * any of these five classes, construction of this adapter throws.
     */
    private val nullableTypeEightInfoModelAdapter: JsonAdapter<TypeEightInfoModel?> = moshi
        .adapter(TypeEightInfoModel::class.java, emptySet(), "typeEightInfo")

    private val nullableTypeElevenInfoModelAdapter: JsonAdapter<TypeElevenInfoModel?> = moshi
        .adapter(TypeElevenInfoModel::class.java, emptySet(), "typeElevenInfo")

    private val nullableTypeNineInfoModelAdapter: JsonAdapter<TypeNineInfoModel?> = moshi
        .adapter(TypeNineInfoModel::class.java, emptySet(), "typeNineInfo")

    private val nullableTypeSevenInfoModelAdapter: JsonAdapter<TypeSevenInfoModel?> = moshi
        .adapter(TypeSevenInfoModel::class.java, emptySet(), "typeSevenInfo")

    private val nullableTypeTwoInfoModelAdapter: JsonAdapter<TypeTwoInfoModel?> = moshi
        .adapter(TypeTwoInfoModel::class.java, emptySet(), "typeTwoInfo")

    @Suppress("LongMethod", "CyclomaticComplexMethod", "ComplexMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): TempPresentInfoModel {
        reader.beginObject()
        var brandName: String? = null
        var serviceName: String? = null
        var typeEightInfo: TypeEightInfoModel? = null
        var typeElevenInfo: TypeElevenInfoModel? = null
        var typeNineInfo: TypeNineInfoModel? = null
        var typeSevenInfo: TypeSevenInfoModel? = null
        var typeTwoInfo: TypeTwoInfoModel? = null

        // Each flag separates an explicit null from a missing name. For example,
        // {"typeNineInfo":null} sets typeNineInfoSet, so typeNineInfo becomes null, while the
        // other six fields keep their defaults.
        var brandNameSet = false
        var serviceNameSet = false
        var typeEightInfoSet = false
        var typeElevenInfoSet = false
        var typeNineInfoSet = false
        var typeSevenInfoSet = false
        var typeTwoInfoSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name not in options, such as "typeThreeInfo", returns -1; its name and its
                    // entire nested value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brandName = nullableStringAdapter.fromJson(reader)
                    brandNameSet = true
                }
                1 -> {
                    serviceName = nullableStringAdapter.fromJson(reader)
                    serviceNameSet = true
                }
                2 -> {
                    // The nested adapter reads the whole inner object, so the loop continues at
                    // the next outer name. A repeated name overwrites the earlier value.
                    typeEightInfo = nullableTypeEightInfoModelAdapter.fromJson(reader)
                    typeEightInfoSet = true
                }
                3 -> {
                    typeElevenInfo = nullableTypeElevenInfoModelAdapter.fromJson(reader)
                    typeElevenInfoSet = true
                }
                4 -> {
                    typeNineInfo = nullableTypeNineInfoModelAdapter.fromJson(reader)
                    typeNineInfoSet = true
                }
                5 -> {
                    typeSevenInfo = nullableTypeSevenInfoModelAdapter.fromJson(reader)
                    typeSevenInfoSet = true
                }
                6 -> {
                    typeTwoInfo = nullableTypeTwoInfoModelAdapter.fromJson(reader)
                    typeTwoInfoSet = true
                }
            }
        }
        reader.endObject()
        // Fields are applied only after endObject succeeds, so a malformed object throws before
        // any partial model is returned.
        return TempPresentInfoModel().apply {
            if (brandNameSet) {
                this.brandName = brandName
            }
            if (serviceNameSet) {
                this.serviceName = serviceName
            }
            if (typeEightInfoSet) {
                this.typeEightInfo = typeEightInfo
            }
            if (typeElevenInfoSet) {
                this.typeElevenInfo = typeElevenInfo
            }
            if (typeNineInfoSet) {
                this.typeNineInfo = typeNineInfo
            }
            if (typeSevenInfoSet) {
                this.typeSevenInfo = typeSevenInfo
            }
            if (typeTwoInfoSet) {
                this.typeTwoInfo = typeTwoInfo
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TempPresentInfoModel?) {
        // A null model throws here; nullSafe() is needed to emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The names are written in the same alphabetical order as options, whatever order the
        // input had. Null members are passed to their nullable adapters like any other value.
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value_.brandName)

        writer.name("serviceName")
        nullableStringAdapter.toJson(writer, value_.serviceName)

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

    override fun toString(): String = DnsDao.buildString(42,
        "GeneratedJsonAdapter(TempPresentInfoModel)")
}
