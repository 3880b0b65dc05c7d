/*
 * Moshi adapter that maps Uri to and from JSON strings. A JSON null reads as null, and input that
 * fails to read or parse is logged and read as null. A null Uri is written as an empty string
 * rather than JSON null.
 */
package com.hihonor.servicecore.utils

import android.net.Uri
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

object UriAdapter : JsonAdapter<Uri>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Uri? {
        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token must be consumed, or the reader stays on it and the next read fails.
            reader.nextNull<Any>()
            return null
        }
        return try {
            Uri.parse(reader.nextString())
        } catch (e: Exception) {
            Logger.e("UriAdapter fromJson failed,the reason is:$e")
            null
        }
    }
    @ToJson
    override fun toJson(writer: JsonWriter, value: Uri?) {
        val valueTemp = value?.toString() ?: ""
        writer.value(valueTemp)
    }
}
