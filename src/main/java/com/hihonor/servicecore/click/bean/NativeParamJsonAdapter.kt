/*
 * Converts NativeParam to and from a JSON object with five string keys, and one shared nullable
 * string adapter handles all of them. fromJson matches each key to its index in the options table,
 * leaves absent keys null and skips unknown ones. toJson writes all five keys in the table's
 * order.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException

class NativeParamJsonAdapter(moshi: Moshi) : JsonAdapter<NativeParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appName",
        "deepLink",
        "minAndroidApiLevel",
        "minVersionCode",
        "pkgName"
    )

    /**
     * One adapter serves all five fields; "appName" is only the field name passed with the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appName"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): NativeParam {
        reader.beginObject()
        var appName: String? = null
        var deepLink: String? = null
        var minAndroidApiLevel: String? = null
        var minVersionCode: String? = null
        var pkgName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appName = nullableStringAdapter.fromJson(reader)
                1 -> deepLink = nullableStringAdapter.fromJson(reader)
                // A JSON number is read as its text, so 29 becomes "29"; an object or array here
                // makes the string adapter throw.
                2 -> minAndroidApiLevel = nullableStringAdapter.fromJson(reader)
                3 -> minVersionCode = nullableStringAdapter.fromJson(reader)
                4 -> pkgName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments keep each local tied to its property, whatever the constructor's
        // parameter order.
        return NativeParam(
            appName = appName,
            deepLink = deepLink,
            minAndroidApiLevel = minAndroidApiLevel,
            minVersionCode = minVersionCode,
            pkgName = pkgName
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, nativeParam: NativeParam?) {
        if (nativeParam == null) {
            // Null input is refused; callers wrap the adapter with nullSafe() to write nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        nullableStringAdapter.toJson(writer, nativeParam.appName)
        writer.name("deepLink")
        nullableStringAdapter.toJson(writer, nativeParam.deepLink)
        writer.name("minAndroidApiLevel")
        nullableStringAdapter.toJson(writer, nativeParam.minAndroidApiLevel)
        writer.name("minVersionCode")
        nullableStringAdapter.toJson(writer, nativeParam.minVersionCode)
        writer.name("pkgName")
        // Keys are written even when null, and the writer's serializeNulls setting decides whether
        // null pairs appear.
        nullableStringAdapter.toJson(writer, nativeParam.pkgName)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 for "GeneratedJsonAdapter(", 11 for "NativeParam" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NativeParam").append(')')
    }
}
