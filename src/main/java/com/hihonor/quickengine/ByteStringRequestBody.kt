/*
 * Wraps an okio ByteString as an OkHttp request body: the length is the content's byte count, the
 * media type may be null, and writeTo writes all of the content to the sink.
 */
package com.hihonor.quickengine

import java.io.IOException

import okio.BufferedSink
import okio.ByteString
import okhttp3.MediaType
import okhttp3.RequestBody

class ByteStringRequestBody(
    private val type: MediaType?,
    private val content: ByteString
) : RequestBody() {
    public override fun contentLength(): Long {
        return content.size.toLong()
    }

    override fun contentType(): MediaType? {
        return type
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(content)
    }
}
