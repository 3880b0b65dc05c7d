package com.hihonor.quickengine;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads from an {@link InputStream}, one line at a time.
 */
public final class LineReader implements Closeable {

    public final InputStream input;
    public final Charset charset;

    /** Reused read buffer. */
    public byte[] buffer;

    /**
     * Buffer position in bytes.
     */
    public int bufferPos;

    /**
     * Buffer limit in bytes.
     */
    public int bufferLimit;

    /**
     * Constructs a new {@code LineReader}.
     *
     * @param input the {@code FileInputStream} to read data from.
     * @param charset the non-null {@code Charset} to decode the data.
     */
    public LineReader(FileInputStream input, Charset charset) {
        // throw null throws a NullPointerException.
        if (charset == null) {
            throw null;
        }
        // Only the encoding in CharsetConstants.ENCODING is accepted; any other charset is
        // rejected here.
        if (!charset.equals(CharsetConstants.ENCODING)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.input = input;
        this.charset = charset;
        // A null buffer means closed; close() and readLine() both check it.
        this.buffer = new byte[8192];
    }

    /**
     * Closes this reader. This implementation closes the underlying source. This
     * method is idempotent.
     */
    @Override
    public final void close() throws IOException {
        // Locking on the stream serialises close with readLine, so the stream is closed at most
        // once.
        synchronized (input) {
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"}.
     *
     * @return the next line.
     * @throws IOException if the underlying stream throws or on reaching end of
     *                     stream.
     */
    public final String readLine() throws IOException {
        // A partial last line without "\n" is never returned: reaching end of stream throws
        // EOFException and those bytes are lost.
        synchronized (input) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if we are at the end of the buffered data.
            if (bufferPos >= bufferLimit) {
                fillBuffer();
            }

            // Try to find LF in the buffered data and return the line if successful.
            for (int i = bufferPos; i != bufferLimit; ++i) {
                if (buffer[i] == '\n') {
                    // bufferPos is excluded so a '\r' left over from the previous line is not
                    // read; a "\r\n" split across refills is handled by out.toString().
                    int lineEnd = (i != bufferPos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, bufferPos, lineEnd - bufferPos, charset.name());
                    bufferPos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(bufferLimit - bufferPos + 80) {
                @Override
                public String toString() {
                    // Strips a trailing '\r' from the accumulated line, which is needed when the
                    // '\r' was the last byte before a refill.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            // Lines longer than the 8192-byte buffer are gathered in out across as many refills as
            // needed.
            while (true) {
                out.write(buffer, bufferPos, bufferLimit - bufferPos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                bufferLimit = -1;
                // bufferLimit is set to -1 just above so that, if this throws, the next readLine
                // sees an empty buffer and refills instead of reusing the bytes already copied.
                fillBuffer();

                // Try to find LF in the buffered data and return the line if successful.
                for (int i = bufferPos; i != bufferLimit; ++i) {
                    if (buffer[i] == '\n') {
                        // When '\n' is the first byte after a refill, nothing more is copied and
                        // any '\r' already in out is removed by toString().
                        if (i != bufferPos) {
                            out.write(buffer, bufferPos, i - bufferPos);
                        }
                        bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Reads new input data into the buffer. Call only with the lock held.
     */
    private void fillBuffer() throws IOException {
        // A -1 result becomes EOFException, so readLine never returns null at end of stream.
        int result = input.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        bufferPos = 0;
        bufferLimit = result;
    }
}
