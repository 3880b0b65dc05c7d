/*
 * Adapts a blocking InputStream to an okio Source. Each read checks the timeout and then copies
 * bytes straight into the free space of the sink buffer's tail segment, so one call may return
 * fewer bytes than were asked for.
 */
package com.hihonor.quickengine

import okio.Buffer

import java.io.IOException
import java.io.InputStream
import okio.Timeout
import okio.Source

class InputStreamSource(val input: InputStream, val timeout: Timeout) : Source {


    override fun close() {
        input.close()
    }

    /**
     * Returns the number of bytes appended to sink. A request for zero bytes returns 0 without
     * touching the stream, and end of stream returns -1.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        when {
            (byteCount == 0L) -> return 0
            (byteCount < 0) -> throw IllegalArgumentException("byteCount < 0: $byteCount")
            else -> {
                try {
                    timeout.throwIfReached()
                    // writableSegment(1) returns the buffer's tail segment, or a new one, with
                    // room for at least one byte.
                    val tail = sink.writableSegment(1)
                    // a segment holds at most 8192 bytes
                    val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
                    val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
                    if (bytesRead == -1) {
                        // If the tail segment is still empty, it is unlinked and returned to the
                        // pool, so the buffer never keeps an empty segment after end of stream.
                        if (tail.pos == tail.limit) {
                            sink.head = tail.pop()
                            SegmentPool.recycle(tail)
                        }
                        return -1
                    }
                    // limit and size move together, so the buffer's size stays equal to the
                    // readable bytes held in its segments.
                    tail.limit += bytesRead
                    sink.size += bytesRead.toLong()
                    return bytesRead.toLong()
                } catch (e: AssertionError) {
                    // Assertion errors that the extension flags are rethrown as IOException, and
                    // any others propagate unchanged.
                    if (e.isAndroidAssertionError) throw IOException(e)
                    throw e
                }

            }
        }
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "source($input)"
    }

}
