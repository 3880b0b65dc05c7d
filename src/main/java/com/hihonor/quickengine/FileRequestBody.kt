/*
 * Sends a file as an OkHttp request body, reporting the file's current size as its length and the
 * given, possibly null, media type.
 */
package com.hihonor.quickengine

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

internal class FileRequestBody(private val file: java.io.File, private val mediaType: MediaType?) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Each call opens its own stream and closes it through use.
        file.inputStream().source().use(sink::writeAll)
    }
}
