package com.hihonor.quickengine

import java.io.EOFException

internal class NullSink : Sink {
    override fun close() {}
    override fun flush() {}
    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    @Throws(EOFException::class)
    override fun write(source: Buffer2, byteCount: Long) {
        // Bytes are drained from the source and discarded. Skipping more than the source holds
        // throws EOFException.
        source.skip(byteCount)
    }
}
