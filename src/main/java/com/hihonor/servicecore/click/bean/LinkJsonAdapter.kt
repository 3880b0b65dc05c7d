/*
 * Reads and writes a Link as a JSON object with five optional fields, each sent to its own
 * Moshi-supplied adapter by its index in the options table. Decoding starts every field at null,
 * fills in known keys in whatever order they arrive, skips unknown keys and builds the Link after
 * endObject, so a missing key leaves its field null. Encoding writes all five keys in the table's
 * order, whatever their values.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException

class LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Link>() {
    /**
     * These indices (h5Param 0 through sdkParam 4) must match the branches in fromJson; reordering
     * one without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "h5Param",
        "linkType",
        "nativeParam",
        "quickAppParam",
        "sdkParam"
    )
    private val nullableH5ParamAdapter: JsonAdapter<H5Param?> = moshi.adapter(
        H5Param::class.java,
        emptySet(),
        "h5Param"
    )
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as null instead of
     * failing as it would for a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "linkType"
    )
    private val nullableNativeParamAdapter: JsonAdapter<NativeParam?> = moshi.adapter(
        NativeParam::class.java,
        emptySet(),
        "nativeParam"
    )
    private val nullableQuickAppParamAdapter: JsonAdapter<QuickAppParam?> =
        moshi.adapter(QuickAppParam::class.java, emptySet(), "quickAppParam")
    private val nullableSdkParamAdapter: JsonAdapter<SdkParam?> = moshi.adapter(
        SdkParam::class.java,
        emptySet(),
        "sdkParam"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Link {
        reader.beginObject()
        var h5Param: H5Param? = null
        var linkType: Int? = null
        var nativeParam: NativeParam? = null
        var quickAppParam: QuickAppParam? = null
        var sdkParam: SdkParam? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> h5Param = nullableH5ParamAdapter.fromJson(reader)
                // A fractional number such as 1.5 makes the int adapter throw instead of rounding.
                1 -> linkType = nullableIntAdapter.fromJson(reader)
                2 -> nativeParam = nullableNativeParamAdapter.fromJson(reader)
                3 -> quickAppParam = nullableQuickAppParamAdapter.fromJson(reader)
                4 -> sdkParam = nullableSdkParamAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed as a name and value pair so that parsing stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so they must follow the order of Link's constructor
        // parameters.
        return Link(h5Param, linkType, nativeParam, quickAppParam, sdkParam)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, link: Link?) {
        if (link == null) {
            // A null Link is rejected; nullSafe() is the way to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("h5Param")
        nullableH5ParamAdapter.toJson(writer, link.h5Param)
        writer.name("linkType")
        // A null linkType is written as a null value, and the writer's serializeNulls setting
        // decides whether the key is kept.
        nullableIntAdapter.toJson(writer, link.linkType)
        writer.name("nativeParam")
        nullableNativeParamAdapter.toJson(writer, link.nativeParam)
        writer.name("quickAppParam")
        nullableQuickAppParamAdapter.toJson(writer, link.quickAppParam)
        writer.name("sdkParam")
        nullableSdkParamAdapter.toJson(writer, link.sdkParam)
        writer.endObject()
    }

    /**
     * The capacity 26 is 21 for "GeneratedJsonAdapter(", 4 for "Link" and 1 for ")".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Link").append(')')
    }
}
