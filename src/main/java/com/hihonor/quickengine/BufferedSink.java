/*
 * Declares a sink that is also a WritableByteChannel. Most of its write methods return the sink
 * itself so calls can be chained, and d exposes an okio Buffer. Checked IOException is declared on
 * every method except d.
 */
package com.hihonor.quickengine;

import okio.Buffer;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import okio.Source;

public interface BufferedSink extends Sink, WritableByteChannel {
    @NotNull
    BufferedSink e() throws IOException;

    @NotNull
    BufferedSink v(long value) throws IOException;

    @NotNull
    Buffer d();

    @NotNull
    BufferedSink f() throws IOException;

    @NotNull
    BufferedSink h(@NotNull String string) throws IOException;

    @Override
    void flush() throws IOException;

    @NotNull
    BufferedSink n(long value) throws IOException;

    /**
     * Unlike the chaining methods, o takes a Source and returns a long rather than the sink, so it
     * ends a call chain.
     */
    long o(@NotNull Source source) throws IOException;

    @NotNull
    BufferedSink writeByte(int value) throws IOException;

    @NotNull
    BufferedSink writeInt(int value) throws IOException;

    @NotNull
    BufferedSink writeShort(int value) throws IOException;

    @NotNull
    BufferedSink write(@NotNull byte[] bytes) throws IOException;

    @NotNull
    BufferedSink x(int start, int end, @NotNull String string) throws IOException;

    @NotNull
    BufferedSink y(@NotNull ByteString byteString) throws IOException;

    @NotNull
    BufferedSink z(int offset, int count, @NotNull byte[] bytes) throws IOException;
}
