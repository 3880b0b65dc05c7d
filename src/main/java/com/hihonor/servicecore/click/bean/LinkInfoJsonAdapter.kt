/*
 * Converts a LinkInfo to and from a JSON object with one key, "linkList", and hands the list
 * itself to the List<Link> adapter that Moshi supplies. fromJson keeps the last "linkList" value
 * it reads and skips every other key. If the key is missing, LinkInfo gets a null list. toJson
 * always writes the key and throws on a null LinkInfo.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException

class LinkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LinkInfo>() {
    /**
     * selectName returns 0 for "linkList" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("linkList")

    private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Link::class.java),
        emptySet(),
        "linkList"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LinkInfo {
        reader.beginObject()
        var linkList: List<Link>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value replaces the earlier one.
                0 -> linkList = nullableListOfLinkAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the next hasNext
                    // and selectName would start mid-pair.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        return LinkInfo(linkList)
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        linkInfo: LinkInfo?
    ) {
        if (linkInfo == null) {
            // A null LinkInfo is rejected here; a caller that needs null output must use
            // nullSafe() on this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkList")
        // Whether a null list shows up in the output depends on the writer's serializeNulls
        // setting.
        nullableListOfLinkAdapter.toJson(writer, linkInfo.linkList)
        writer.endObject()
    }

    /**
     * The capacity 30 is the exact length: 21 for "GeneratedJsonAdapter(", 8 for "LinkInfo" and 1
     * for ")".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("LinkInfo").append(')')
    }
}
