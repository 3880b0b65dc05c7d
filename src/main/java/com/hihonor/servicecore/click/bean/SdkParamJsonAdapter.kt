/*
 * Converts SdkParam to and from a JSON object using Moshi. String keys go through one shared
 * String adapter, while the two nested objects are handed to adapters that Moshi resolves for
 * their types at construction. Unknown keys are skipped and absent ones stay null. Output always
 * lists the four keys in declaration order.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException

class SdkParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SdkParam>() {
    /**
     * selectName returns the position in this list, so minVersionCode is 0, parameters 1, pkgName
     * 2 and extParam 3, as the branches below expect.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "minVersionCode",
            "parameters",
            "pkgName",
            "extParam"
        )

    /**
     * Shared by minVersionCode and pkgName, the only string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "minVersionCode")

    /**
     * Nested objects are delegated whole, so this adapter never looks inside Parameters or
     * ExtParam.
     */
    private val nullableParametersAdapter: JsonAdapter<Parameters?> =
        moshi.adapter(Parameters::class.java, emptySet(), "parameters")

    private val nullableExtParamAdapter: JsonAdapter<ExtParam?> =
        moshi.adapter(ExtParam::class.java, emptySet(), "extParam")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SdkParam {
        reader.beginObject()
        var minVersionCode: String? = null
        var parameters: Parameters? = null
        var pkgName: String? = null
        var extParam: ExtParam? = null

        while (reader.hasNext()) {
            // For example, an input key named pkgName yields 2 and fills pkgName, while any
            // unlisted key yields -1.
            when (reader.selectName(options)) {
                0 -> minVersionCode = nullableStringAdapter.fromJson(reader)
                1 -> parameters = nullableParametersAdapter.fromJson(reader)
                2 -> pkgName = nullableStringAdapter.fromJson(reader)
                3 -> extParam = nullableExtParamAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        return SdkParam(
            minVersionCode = minVersionCode,
            parameters = parameters,
            pkgName = pkgName,
            extParam = extParam
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SdkParam?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in this fixed order whatever order they were read in.
        writer.beginObject()
        writer.name("minVersionCode")
        nullableStringAdapter.toJson(writer, value_.minVersionCode)

        writer.name("parameters")
        nullableParametersAdapter.toJson(writer, value_.parameters)

        writer.name("pkgName")
        nullableStringAdapter.toJson(writer, value_.pkgName)

        writer.name("extParam")
        nullableExtParamAdapter.toJson(writer, value_.extParam)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 is exact: 21 characters of prefix, 8 for SdkParam and one closing
        // parenthesis.
        return StringBuilder(30).append("GeneratedJsonAdapter(")
            .append("SdkParam").append(')').toString()
    }
}
