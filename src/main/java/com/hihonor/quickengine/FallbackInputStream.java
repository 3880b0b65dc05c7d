/*
 * Reads all bytes of a file and then goes on with a second stream, so callers see one continuous
 * stream. The fileExhausted flag records that the file has reached its end, so later reads go
 * straight to the second stream. close closes both streams, and calling it again does nothing.
 */
package com.hihonor.quickengine;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FallbackInputStream extends InputStream {

    public final BufferedInputStream fileStream;

    public final InputStream fallbackStream;

    /**
     * Set only when the file returns -1. A short read leaves the flag unset, so the file is read
     * once more and then reports its end.
     */
    public boolean fileExhausted;

    public boolean closed;

    public FallbackInputStream(File file, CopyingInputStream fallbackStream)
            throws FileNotFoundException {
        this.fileStream = new BufferedInputStream(new FileInputStream(file));
        this.fallbackStream = fallbackStream;
    }

    @Override
    public final int available() throws IOException {
        // Adds together what both streams say they can give without blocking.
        return fileStream.available() + fallbackStream.available();
    }

    @Override
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        fallbackStream.close();
        fileStream.close();
        closed = true;
    }

    @Override
    public final int read() throws IOException {
        if (!fileExhausted) {
            int result = fileStream.read();
            if (result >= 0) {
                return result;
            } else {
                // From now on every read goes straight to the second stream.
                fileExhausted = true;
            }
        }
        return fallbackStream.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int count = length;
        int result = -1;

        if (!fileExhausted) {
            result = fileStream.read(buffer, offset, count);
            // A full read from the file returns at once. A short read is topped up from the second
            // stream in the same call.
            if (result == count) {
                return result;
            } else if (result == -1) {
                fileExhausted = true;
            }
        }
        // Example: with length 10, if the file gives 4 bytes, the second stream is asked for 6
        // bytes at offset + 4. If it gives 3, the call returns 7. If it returns -1, the call
        // returns 4.
        int bytesRead = result == -1 ? 0 : result;
        offset += bytesRead;
        count = length - bytesRead;
        int fallbackResult = fallbackStream.read(buffer, offset, count);
        if (result == -1) {
            // When the file gave nothing, the second stream's result is returned as it is,
            // including -1 at the end.
            return fallbackResult;
        }
        return (fallbackResult == -1) ? bytesRead : bytesRead + fallbackResult;
    }
}
