/*
 * Wraps an input stream and writes each byte read through it to an output stream, so reading also
 * copies the data. Both the single-byte and the array read copy only what was actually returned.
 */
package com.hihonor.quickengine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CopyingInputStream extends InputStream {
    public final InputStream input;
    public boolean closed = false;
    public final OutputStream output;

    public CopyingInputStream(InputStream inputStream, OutputStream outputStream) {
        this.input = inputStream;
        this.output = outputStream;
    }

    @Override
    public final int read() throws IOException {
        int read = this.input.read();
        if (read >= 0) {
            this.output.write(read);
        }
        return read;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.input.read(buffer, offset, length);
        // A result of 0 or -1 copies nothing; only the bytes actually read, starting at offset,
        // are written.
        if (read > 0) {
            this.output.write(buffer, offset, read);
        }
        return read;
    }

    @Override
    public final int available() throws IOException {
        return this.input.available();
    }

    @Override
    public final void close() throws IOException {
        // The closed flag makes any later close call do nothing, and the output is flushed before
        // it is closed.
        if (!this.closed) {
            this.input.close();
            this.output.flush();
            this.output.close();
            this.closed = true;
        }
    }

    // Reads the rest of the input so that all of it is copied to the output.
    public final void drain() throws IOException {
        int count;
        byte[] buffer = new byte[4096];
        do {
            // Loops until read returns -1 at end of stream; read copies each chunk of up to 4096
            // bytes.
            count = read(buffer, 0, 4096);
        } while (count >= 0);
    }
}
