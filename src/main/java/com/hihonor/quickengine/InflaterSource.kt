/*
 * Decompresses data read from a buffered source with an Inflater, writing output straight into the
 * sink Buffer's tail segment. read keeps calling readInflated until it produces bytes, the stream
 * ends, or the source runs dry early. readInflated feeds the inflater from the source's head
 * segment and then skips whatever it consumed. inputBytes carries state between calls; close ends
 * the inflater and closes the source.
 */
package com.hihonor.quickengine

import okio.Buffer

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import okio.Timeout
import okio.Source

class InflaterSource(
    source: BufferedSourceInput,
    val inflater: Inflater,
) : Source {
    val source: BufferedSource =
        source

    var closed = false
    /**
     * Count of bytes handed to the inflater but not yet consumed; after each inflate it equals the
     * inflater's remaining count.
     */
    var inputBytes = 0

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        // A zero result means the inflater wants more input; the next pass feeds it another
        // segment.
        while (true) {
            val r = readInflated(sink, byteCount)
            if (r > 0) return r
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    /**
     * Inflates at most one segment of data into [sink].
     * Returns 0 when the inflater needs more input.
     */
    @Throws(IOException::class)
    fun readInflated(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (byteCount == 0L) return 0

        val tail = sink.writableSegment(1)
        // Capped by the free space in the tail segment: with tail.limit 8000 and byteCount 1000,
        // toRead is 192.
        val toRead =
            minOf(byteCount, (8192 - tail.limit).toLong()).toInt()

        if (inflater.needsInput() && !source.exhausted()) {
            // Only the head segment is handed over, so each call feeds at most one segment of
            // input.
            val sourceHead = source.buffer().head!!
            inputBytes = sourceHead.limit - sourceHead.pos
            inflater.setInput(sourceHead.data, sourceHead.pos, inputBytes)
        }

        val bytesInflated =
            try {
                inflater.inflate(tail.data, tail.limit, toRead)
            } catch (e: DataFormatException) {
                throw IOException(e)
            }

        if (inputBytes != 0) {
            // Example: 100 bytes handed over with 30 left unconsumed gives bytesRead 70. That
            // skips 70 and leaves inputBytes at 30.
            val bytesRead = inputBytes - inflater.remaining
            inputBytes -= bytesRead
            source.skip(bytesRead.toLong())
        }

        if (bytesInflated > 0) {
            tail.limit += bytesInflated
            sink.size += bytesInflated.toLong()
            return bytesInflated.toLong()
        }

        // An empty tail was obtained only for this call, so it is unlinked and returned to the
        // pool rather than left empty in the sink.
        if (tail.pos == tail.limit) {
            sink.head = tail.pop()
            SegmentPool.recycle(tail)
        }

        return 0
    }

    override fun timeout(): Timeout = source.timeout()

    override fun close() {
        // Makes close idempotent, so the inflater is ended only once.
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }
}
