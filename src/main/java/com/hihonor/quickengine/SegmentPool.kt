package com.hihonor.quickengine

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    const val MAX_POOL_SIZE = 65536

    /** Placed in a bucket while a thread takes a segment from it. */
    @JvmField
    val LOCK = Segment(ByteArray(0), 0, 0, false, false)

    @JvmField
    val BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    @JvmField
    val buckets: Array<AtomicReference<Segment?>> = Array(BUCKET_COUNT) { AtomicReference<Segment?>() }

    @JvmStatic
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return

        val id = Thread.currentThread().id
        val bucket = (id and (BUCKET_COUNT - 1L)).toInt()
        val reference = buckets[bucket]

        val first = reference.get()
        if (first === LOCK) return
        // A bucket head's limit holds the pool's total byte count, with 8192 added per pooled
        // segment, so each bucket caps at 8 segments.
        val firstLimit = first?.limit ?: 0
        if (firstLimit >= MAX_POOL_SIZE) return
        segment.next = first
        segment.pos = 0
        segment.limit = firstLimit + 8192
        // The bucket changed meanwhile: drop the segment instead of retrying.
        if (!reference.compareAndSet(first, segment)) {
            segment.next = null
        }
    }

    @JvmStatic
    fun take(): Segment {
        val id = Thread.currentThread().id
        val bucket = (id and (BUCKET_COUNT - 1L)).toInt()
        val reference = buckets[bucket]

        // Swapping in LOCK acts as the lock; a concurrent take or recycle that sees LOCK falls
        // back rather than waiting.
        val first = reference.getAndSet(LOCK)
        if (first === LOCK) {
            // We didn't get the lock. Allocate an unpooled segment.
            return Segment()
        }
        if (first == null) {
            // We got the lock, but the pool was empty. Unlock and allocate.
            reference.set(null)
            return Segment()
        }

        // We got the lock. Pop a segment and unlock.
        val next = first.next
        reference.set(next)
        first.next = null
        // Clears the running byte count that limit held while pooled.
        first.limit = 0
        return first
    }
}
