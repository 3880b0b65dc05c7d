/*
 * Drains an okio Buffer into an OutputStream one segment at a time and checks the Timeout before
 * each segment. flush, close and timeout pass straight through to the stream and the given
 * Timeout.
 */
package com.hihonor.quickengine

import okio.Buffer

import java.io.IOException
import java.io.OutputStream
import okio.Timeout

/**
 * Writes output bytes to an [OutputStream].
 */
class OutputStreamSink(
        /** The stream to which data will be written. */
        private val out: OutputStream,
        private val timeout: Timeout
) : BufferSink {

    @Throws(IOException::class)
    public override fun write(source: Buffer, byteCount: Long) {
        // Checks byteCount against the buffer's size before any bytes move.
        checkOffsetAndCount(source.size, 0L, byteCount)
        var mbyteCount = byteCount
        while (mbyteCount > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Copies at most what is left in the head segment: with pos 10, limit 110 and
            // byteCount 250, it copies 100 bytes now and takes the rest from later segments.
            val toCopy = Math.min(mbyteCount, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            mbyteCount -= toCopy.toLong()
            source.size -= toCopy.toLong()

            // An emptied segment is unlinked and recycled, so head always points at unread data.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    @Throws(IOException::class)
    public override fun flush() {
        out.flush()
    }

    @Throws(IOException::class)
    public override fun close() {
        out.close()
    }

    public override fun timeout(): Timeout {
        return timeout
    }

    public override fun toString(): String {
        return "sink($out)"
    }
}
