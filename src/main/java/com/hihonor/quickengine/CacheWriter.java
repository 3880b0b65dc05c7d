/*
 * An InputStream that tees everything read from in into out, so one pass over a package stream
 * also writes its copy. The stream is marked finished at end of input, when out is flushed.
 */
package com.hihonor.quickengine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads a package stream and copies every byte read into out, the temp archive.
 */
public final class CacheWriter extends InputStream {
    public final InputStream in;
    public final OutputStream out;
    public boolean finished;
    private boolean closed;

    public CacheWriter(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    @Override
    public int read() throws IOException {
        // The single-byte read goes through the array read so the byte is also copied to out. The
        // & 0xff turns byte -1 into 255 so it is not taken for end of stream.
        byte[] one = new byte[1];
        int len = read(one, 0, 1);
        return len <= 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        // Once the end has been seen, later reads return -1 and touch neither stream.
        if (finished) {
            return -1;
        }
        int len = in.read(buffer, offset, length);
        if (len > 0) {
            out.write(buffer, offset, len);
        } else if (len < 0) {
            finished = true;
            // The copy is flushed as soon as the source ends, before any close.
            out.flush();
        }
        return len;
    }

    /**
     * Copies what is left of the source into out.
     */
    public void readToEnd() throws IOException {
        byte[] buffer = new byte[8192];
        // Loops until read reports -1; a read of 0 bytes continues the loop.
        while (read(buffer, 0, buffer.length) >= 0) {
            // copied by read
        }
    }

    @Override
    public synchronized void close() throws IOException {
        if (closed) {
            return;
        }
        // The flag is set first so a second close does nothing. The finally still closes in when
        // closing out throws.
        closed = true;
        try {
            out.close();
        } finally {
            in.close();
        }
    }
}
