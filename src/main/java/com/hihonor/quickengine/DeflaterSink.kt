package com.hihonor.quickengine

import okio.Buffer

import java.io.IOException
import java.util.zip.Deflater

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement
import okio.Timeout

/**
 * Compresses everything written to it into the wrapped sink. It owns the deflater, which close()
 * ends.
 */
internal class DeflaterSink : Sink {

  private val sink: BufferedSink
  private val deflater: Deflater
  private var finished = false

  constructor(sink: Buffer, deflater: Deflater) : this(sink.toBufferedSink(), deflater)

  private constructor(sink: BufferedSink, deflater: Deflater) {
    this.sink = sink
    this.deflater = deflater
  }

  @Throws(IOException::class)
  override fun write(source: Buffer, byteCount: Long) {
    checkOffsetAndCount(source.size, 0, byteCount)
    var remainingBytes = byteCount
    // Feeds one source segment at a time. The deflater reads the segment's array in place, so the
    // segment is released only after deflate() has drained it.
    while (remainingBytes > 0) {
      // Share bytes from the head segment of 'source' with the deflater.
      val head = source.head!!
      val toDeflate = minOf(remainingBytes, head.limit - head.pos).toInt()
      deflater.setInput(head.data, head.pos, toDeflate)

      // Deflate those bytes into sink.
      deflate(false)

      // Mark those bytes as read.
      source.size -= toDeflate.toLong()
      head.pos += toDeflate
      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }

      remainingBytes -= toDeflate.toLong()
    }
  }

  @Throws(IOException::class)
  override fun flush() {
    deflate(true)
    sink.flush()
  }

  @IgnoreJRERequirement
  @Throws(IOException::class)
  internal fun deflate(syncFlush: Boolean) {
    val buffer = sink.buffer()
    while (true) {
      val s = buffer.writableSegment(1)

      val deflated = if (syncFlush) {
        // Flush output on the last pass so all pending input reaches the sink now. This needs the
        // four-argument deflate().
        deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
      } else {
        // 8192 - s.limit is the free space left in this segment.
        deflater.deflate(s.data, s.limit, 8192 - s.limit)
      }

      if (deflated > 0) {
        s.limit += deflated
        buffer.size += deflated.toLong()
        sink.emitCompleteSegments()
      } else if (deflater.needsInput()) {
        // An empty tail segment is popped here so the buffer never keeps a segment with no bytes.
        if (s.pos == s.limit) {
          // We allocated a tail segment, but didn't end up needing it. Recycle!
          buffer.head = s.pop()
          SegmentPool.recycle(s)
        }
        return
      }
    }
  }

  @Throws(IOException::class)
  override fun close() {
    // Makes repeated close() calls do nothing.
    if (finished) return

    // Emit deflated data to the underlying sink. If this fails, we still need
    // to close the deflater and the sink; otherwise we risk leaking resources.
    var thrown: Throwable? = null
    try {
      deflater.finish()
      deflate(false)
    } catch (e: Throwable) {
      thrown = e
    }

    try {
      deflater.end()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    try {
      sink.close()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    finished = true

    // Rethrows only the first failure; later ones are dropped.
    if (thrown != null) throw thrown
  }

  override fun timeout(): Timeout {
    return sink.timeout()
  }

  override fun toString(): String {
    return "DeflaterSink($sink)"
  }
}
