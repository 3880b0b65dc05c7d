/*
 * Converts strings to and from gzip form. The compressed bytes are carried inside a String by
 * decoding them as ISO-8859-1, where each byte becomes exactly one character, so uncompress can
 * recover the same bytes. Both methods return null or empty input unchanged.
 */
package com.hihonor.hos.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * 字符串压缩辅助类
 */
object ZipUtil {

    private const val charsetName = "ISO-8859-1"
    private const val size = 256
    private const val start = 0

    /**
     * 使用 gzip进行压缩
     */
    @Throws(IOException::class)
    fun compress(input: String?): String? {
        if (input.isNullOrEmpty()) {
            return input
        }

        val out = ByteArrayOutputStream()
        val gzip = GZIPOutputStream(out)
        try {
            gzip.write(input.toByteArray())
        } catch (e: Exception) {
            LogHelper.LogWriter.exception(e, "log_hos_sdk->uncompress Exception", emptyArray<Any>())
        } finally {
            // The gzip stream must be closed before the buffer is read, because closing writes the
            // remaining compressed data and the trailer.
            gzip.close()
            out.close()
        }

        return out.toString(charsetName)
    }

    /**
     * 使用 gzip进行解压缩
     */
    @Throws(IOException::class)
    fun uncompress(zippedStr: String?): String? {
        if (zippedStr.isNullOrEmpty()) {
            return zippedStr
        }
        val out = ByteArrayOutputStream()
        val `in` =
            ByteArrayInputStream(zippedStr.toByteArray(charset(charsetName)))
        val gunzip = GZIPInputStream(`in`)
        try {
            val buffer = ByteArray(size)
            var offset = -1
            // read returns -1 at the end of the stream, which ends the loop. Each pass copies only
            // the count of bytes just read.
            while (gunzip.read(buffer).also { offset = it } >= 0) {
                out.write(buffer, start, offset)
            }
        } catch (e: Exception) {
            LogHelper.LogWriter.exception(e, "log_hos_sdk->uncompress Exception", emptyArray<Any>())
            throw e
        } finally {
            gunzip.close()
            `in`.close()
            out.close()
        }
        // The result is decoded with the platform default charset.
        return out.toString()
    }
}
