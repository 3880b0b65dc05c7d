/*
 * Declares a buffered byte-source contract that also acts as a ReadableByteChannel and a bv2. It
 * covers reading bytes, fixed-width integers, byte strings, byte arrays and text in a given
 * charset, skipping, transfers into an okio Buffer, an InputStream view, and a peek that returns a
 * BufferedSourceInput.
 */
package com.hihonor.quickengine

import okio.Buffer

import okio.ByteString
import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

interface BufferedSource : bv2, ReadableByteChannel {

    @Throws(IOException::class)
    fun s(): Boolean

    @Throws(IOException::class)
    fun m(byteCount: Long)

    @Throws(IOException::class)
    fun i(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readLong(): Long

    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun w(): ByteString

    @Throws(IOException::class)
    fun q(byteCount: Long): ByteString

    /**
     * Takes a SourceOptions value and reports the outcome as an Int.
     */
    @Throws(IOException::class)
    fun t(options: SourceOptions): Int

    @Throws(IOException::class)
    fun p(buffer: Buffer, byteCount: Long)

    @Throws(IOException::class)
    fun r(): ByteArray

    /**
     * Takes the destination array from the caller instead of allocating one.
     */
    @Throws(IOException::class)
    fun readFully(bytes: ByteArray)

    @Throws(IOException::class)
    fun c(byteCount: Long): String

    @Throws(IOException::class)
    fun u(charset: Charset): String

    @Throws(IOException::class)
    fun j(): String

    @Throws(IOException::class)
    fun B(): Long

    @Throws(IOException::class)
    fun g(buffer: Buffer): Long

    /**
     * This member, d and peek declare no IOException, so Java callers need not catch it for them.
     */
    fun C(): InputStream

    fun d(): Buffer

    @Throws(IOException::class)
    fun a(bytes: ByteString): Long

    @Throws(IOException::class)
    fun b(bytes: ByteString): Long

    fun peek(): BufferedSourceInput
}
