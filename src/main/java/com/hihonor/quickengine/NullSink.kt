/*
 * Throws away all data written to it: write skips byteCount bytes of the source buffer, while
 * close and flush do nothing and there is no timeout.
 */
package com.hihonor.quickengine

import okio.Buffer

import java.io.EOFException
import okio.Timeout

internal class NullSink : Sink {
    override fun close() {}
    override fun flush() {}
    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }
}
