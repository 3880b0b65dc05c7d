/*
 * Base class for sinks that wrap another BufferSink. Write, flush, timeout and close are each
 * passed straight to delegate. Subclasses override only the calls they want to intercept.
 */
package com.hihonor.quickengine

import okio.Buffer

import java.io.IOException
import okio.Timeout

abstract class ForwardingSink(
    @get:JvmName("delegate")
    val delegate: BufferSink
) : BufferSink {

    /**
     * Its JVM name hides it from Java, and the ERROR level rejects it in Kotlin, so callers must
     * use the delegate property.
     */
    @JvmName("-deprecated_delegate")
    @Deprecated(
        message = "moved to val",
        replaceWith = ReplaceWith(expression = "delegate"),
        level = DeprecationLevel.ERROR
    )
    fun delegate(): BufferSink {
        return delegate
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        // For example, a subclass named Foo that wraps a sink printing X gives Foo(X).
        return javaClass.simpleName + "(" + delegate.toString() + ")"
    }
}
