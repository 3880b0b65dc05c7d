/*
 * Converts MenuModel objects to and from JSON objects with four string keys, all handled by one
 * shared String? adapter. fromJson gathers values and per-key flags, then copies only the keys
 * present onto a new MenuModel. toJson writes all four keys in table order.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class MenuModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuModel>() {
    /**
     * Each name's position is its branch number in fromJson (id 0 through menuType 3); keep both
     * in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "itemName", "link", "menuType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): MenuModel {
        var id: String? = null
        var itemName: String? = null
        var link: String? = null
        var menuType: String? = null
        // For {"link": null} linkSet is true and result.link becomes null, while {} leaves link at
        // MenuModel()'s value.
        var idSet: Boolean = false
        var itemNameSet: Boolean = false
        var linkSet: Boolean = false
        var menuTypeSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    idSet = true
                }

                1 -> {
                    itemName = this.nullableStringAdapter.fromJson(reader)
                    itemNameSet = true
                }

                2 -> {
                    link = this.nullableStringAdapter.fromJson(reader)
                    linkSet = true
                }

                3 -> {
                    menuType = this.nullableStringAdapter.fromJson(reader)
                    menuTypeSet = true
                }

                -1 -> {
                    // The unmatched key is still unread after selectName, so it and its value must
                    // both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = MenuModel()
        if (idSet) {
            result.id = id
        }
        if (itemNameSet) {
            result.itemName = itemName
        }
        if (linkSet) {
            result.link = link
        }
        if (menuTypeSet) {
            result.menuType = menuType
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MenuModel?) {
        // A null MenuModel throws instead of producing JSON null; wrap with nullSafe() if needed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("itemName")
        this.nullableStringAdapter.toJson(writer, value_.itemName)
        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value_.link)
        writer.name("menuType")
        this.nullableStringAdapter.toJson(writer, value_.menuType)
        writer.endObject()
    }

    override fun toString(): String {
        // Descriptive label from DnsDao.buildString, unused in reading or writing.
        return DnsDao.buildString(31, "GeneratedJsonAdapter(MenuModel)")
    }
}
