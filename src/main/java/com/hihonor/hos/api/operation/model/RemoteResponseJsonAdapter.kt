/*
 * Maps RemoteResponse to and from a JSON object whose only recognised key is
 * spaceResourceGroupList. fromJson reads that key through a list adapter built once from Moshi and
 * skips every other key. It assigns the list to a new RemoteResponse only when the key was
 * present. toJson writes the one key back.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("spaceResourceGroupList")

    /**
     * Types.newParameterizedType builds List<ResourceGroupListModel>, so Moshi resolves an element
     * adapter and reads each array entry as a ResourceGroupListModel. A JSON null gives a null
     * list.
     */
    private val nullableListOfResourceGroupListModelAdapter:
            JsonAdapter<List<ResourceGroupListModel>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ResourceGroupListModel::class.java), emptySet(),
            "spaceResourceGroupList")

    @Override
    override fun fromJson(reader: JsonReader): RemoteResponse {
        var spaceResourceGroupList: List<ResourceGroupListModel>? = null
        var spaceResourceGroupList_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    spaceResourceGroupList =
                            this.nullableListOfResourceGroupListModelAdapter.fromJson(reader)
                    spaceResourceGroupList_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: RemoteResponse = RemoteResponse()
        // When the spaceResourceGroupList key is missing, as in {} or {"other":1}, the property
        // keeps its constructor default.
        if (spaceResourceGroupList_set) {
            result.spaceResourceGroupList = spaceResourceGroupList
        }
        return result
    }

    @Override
    override fun toJson(writer: JsonWriter, value_: RemoteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("spaceResourceGroupList")
            this.nullableListOfResourceGroupListModelAdapter.toJson(writer,
                    value_.spaceResourceGroupList)
            writer.endObject()
        }
    }

    @Override
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(RemoteResponse)")
    }
}
