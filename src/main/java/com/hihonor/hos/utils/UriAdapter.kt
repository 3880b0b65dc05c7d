/*
 * Moshi adapter that reads a Uri from its string form and writes it back as a string. A JSON null,
 * or a string whose conversion throws, reads as null. A null Uri is written as an empty string.
 */
package com.hihonor.hos.utils

import android.net.Uri
import androidx.core.net.toUri
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

object UriAdapter : JsonAdapter<Uri>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Uri? {
        return if (reader.peek() != JsonReader.Token.NULL) {
            try {
                reader.nextString()?.toUri()
            } catch (_: Exception) {
                null
            }
        } else {
            reader.nextNull<Any>()
            null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Uri?) {
        writer.value(value?.toString() ?: "")
    }

}
