package com.hihonor.quickengine

import okio.Buffer

import java.io.IOException
import okio.Timeout
import okio.Source

/**
 * A source which forwards all calls to another source. Use this class to apply transformations to a
 * source.
 */
abstract class ForwardingSource(
    @get:JvmName("delegate") val delegate: Source
) : Source {

  /**
   * Error-level deprecation stops Kotlin callers from compiling against this; Java keeps
   * delegate() through the property getter.
   */
  @JvmName("-deprecated_delegate")
  @Deprecated(
      message = "moved to val",
      replaceWith = ReplaceWith(expression = "delegate"),
      level = DeprecationLevel.ERROR
  )
  fun delegate(): Source = delegate

  override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)

  override fun timeout(): Timeout = delegate.timeout()

  @Throws(IOException::class)
  override fun close() = delegate.close()

  /**
   * Uses the runtime subclass name, not ForwardingSource.
   */
  override fun toString() = "${javaClass.simpleName}($delegate)"
}
