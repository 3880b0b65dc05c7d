/*
 * OkHttp request body that sends a slice of an existing byte array and reports its media type and
 * slice length before writing.
 */
package com.hihonor.quickengine

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ByteArrayRequestBody: RequestBody {
    val mediaType: MediaType?
    val content: ByteArray
    val length: Int
    val offset: Int

    constructor(mediaType: MediaType?, content: ByteArray, length: Int, offset: Int) {
        this.mediaType = mediaType
        this.content = content
        this.length = length
        this.offset = offset
    }

    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = length.toLong()

    override fun writeTo(sink: BufferedSink) {
        // Writes length bytes starting at offset. Callers must keep offset + length within
        // content.size, because the constructor stores the values as given.
        sink.write(content, offset, length)
    }
}
