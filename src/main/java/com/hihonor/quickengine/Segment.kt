package com.hihonor.quickengine

import kotlin.jvm.JvmField

/**
 * A segment of a buffer's bytes. Segments are linked in a circular list and may share
 * their byte array with other segments.
 */
public class Segment {
    /** The bytes of this segment. */
    @JvmField
    public val data: ByteArray

    /** The next byte of application data byte to read in this segment. */
    @JvmField
    public var pos: Int = 0

    /** The first byte of available data ready to be written to. */
    @JvmField
    public var limit: Int = 0

    /** True if other segments or byte strings use the same byte array. */
    @JvmField
    public var shared: Boolean

    /** True if this segment owns the byte array and can append to it, extending `limit`. */
    @JvmField
    public val owner: Boolean

    /** Next segment in a linked or circularly-linked list. */
    @JvmField
    public var next: Segment? = null

    /** Previous segment in a circularly-linked list. */
    @JvmField
    public var prev: Segment? = null

    constructor() {
        // Owned segments hold 8192 bytes; writeTo uses the same number as the capacity limit.
        this.data = ByteArray(8192)
        this.owner = true
        this.shared = false
    }

    constructor(
        data: ByteArray,
        pos: Int,
        limit: Int,
        shared: Boolean,
        owner: Boolean
    ) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }


    /**
     * Removes this segment of a circularly-linked list and returns its successor.
     * Returns null if the list is now empty.
     */
    public fun pop(): Segment? {
        // A segment whose next is itself is the only element, so popping it leaves an empty list.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Appends `segment` after this segment in the circularly-linked list.
     */
    public fun push(segment: Segment) {
        // This segment must already be linked, since next must be non-null.
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
    }

    /**
     * Returns a new [Segment] that shares the underlying byte array with this one. Adjusting
     * `pos` and `limit` are safe, but writes are forbidden. This also marks the current
     * segment as shared.
     */
    public fun sharedCopy(): Segment {
        // Marking the source shared stops writeTo from compacting its bytes, which would shift
        // them under the copy.
        shared = true
        // The copy is not an owner, so it can never be a writeTo sink.
        return Segment(data, pos, limit, true, false)
    }

    /**
     * Moves `byteCount` bytes from this segment to `sink`.
     */
    public fun writeTo(sink: Segment, byteCount: Int) {
        check(sink.owner) { "only owner can write" }

        // Example: sink pos 6000, limit 8000, writing 1000 moves 2000 bytes to the front, giving
        // pos 0 and limit 3000 before the copy.
        if (sink.limit + byteCount > 8192) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            // Fails when the unread bytes plus byteCount exceed 8192 even after compaction.
            if (sink.limit + byteCount - sink.pos > 8192) throw IllegalArgumentException()
            sink.data.copyInto(
                destination = sink.data,
                destinationOffset = 0,
                startIndex = sink.pos,
                endIndex = sink.limit
            )
            sink.limit -= sink.pos
            sink.pos = 0
        }

        data.copyInto(
            destination = sink.data,
            destinationOffset = sink.limit,
            startIndex = pos,
            endIndex = pos + byteCount
        )

        sink.limit += byteCount
        // The caller must keep byteCount within limit - pos; only pos advances here and the bytes
        // are left in place.
        pos += byteCount
    }
}
