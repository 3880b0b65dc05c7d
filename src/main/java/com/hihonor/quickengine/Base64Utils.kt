/*
 * Encodes bytes as Base64 text using a 64-symbol alphabet supplied by the caller, padding with
 * '='. It also exposes two empty byte arrays as shared constants.
 */
package com.hihonor.quickengine

import okio.ByteString.Companion.encodeUtf8
import kotlin.text.Charsets

object Base64Utils {

    @JvmField
    val EMPTY_BYTES = "".encodeUtf8().toByteArray()
    @JvmField
    val EMPTY_BYTE_ARRAY = "".encodeUtf8().toByteArray()



    @JvmStatic
    fun encode(`in`: ByteArray, map: ByteArray): String {
        var index = 0
        // Four symbols for every started group of three bytes, e.g. 5 input bytes give 4 * ((5 +
        // 2) / 3) = 8 output bytes.
        val out = ByteArray(4 * ((`in`.size + 2) / 3))

        // Iterate through the array skipping 3 bytes each time
        val end = `in`.size - `in`.size % 3
        var i = 0
        while (i < end) {
            val a = `in`[i++]
            val b = `in`[i++]
            val c = `in`[i++]

            // Each index is a 6-bit value (0–63), so map needs at least 64 entries.
            out[index++] = map[((a.toInt() and 0xff) shr 2)]
            out[index++] = map[((a.toInt() and 0x03) shl 4) or ((b.toInt() and 0xff) shr 4)]
            out[index++] = map[((b.toInt() and 0x0f) shl 2) or ((c.toInt() and 0xff) shr 6)]
            out[index++] = map[c.toInt() and 0x3f]
        }

        // Encode last chunk
        when (`in`.size % 3) {
            0 -> {}
            // One leftover byte yields two symbols plus "==", and two leftover bytes yield three
            // symbols plus one "=".
            1 -> {
                val a = `in`[i++]
                out[index++] = map[((a.toInt() and 0xff) shr 2)]
                out[index++] = map[((a.toInt() and 0x03) shl 4)]
                out[index++] = '='.code.toByte()
                out[index++] = '='.code.toByte()
            }
            2 -> {
                val a = `in`[i++]
                val b = `in`[i]
                out[index++] = map[((a.toInt() and 0xff) shr 2)]
                out[index++] = map[((a.toInt() and 0x03) shl 4) or ((b.toInt() and 0xff) shr 4)]
                out[index++] = map[((b.toInt() and 0x0f) shl 2)]
                out[index] = '='.code.toByte()
            }
        }
        // The output bytes are read as UTF-8, so map entries are expected to be single-byte ASCII
        // symbols.
        return String(out, Charsets.UTF_8)
    }
}
