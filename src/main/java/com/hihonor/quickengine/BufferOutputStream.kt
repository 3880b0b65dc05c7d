/*
 * Adapts an okio Buffer to OutputStream by appending written bytes to it. Flush and close do
 * nothing, so the buffer stays usable after the stream is closed.
 */
package com.hihonor.quickengine

import okio.Buffer

import java.io.OutputStream

class BufferOutputStream(
    val buffer: Buffer,
) : OutputStream() {

    override fun write(b: Int) {
        buffer.writeByte(b)
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        buffer.write(data, offset, byteCount)
    }

    override fun flush() {
        // intentionally no-op
    }

    override fun close() {
        // intentionally no-op
    }

    override fun toString() = "$buffer.outputStream()"
}
