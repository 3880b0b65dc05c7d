package com.hihonor.quickengine;

import okio.Buffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import okio.Timeout;

/**
 * Destination for Buffer data with its own Timeout; close, flush and write may throw IOException.
 */
public interface Sink extends Closeable, Flushable {
    @Override
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    @NotNull
    Timeout timeout();

    void write(@NotNull Buffer buffer2, long j) throws IOException;
}
