package com.hihonor.quickengine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a temp archive while it is still written: at the end of what the file holds, the cache
 * writer is asked to copy the next part of the source into it.
 */
public final class GrowingFileInputStream extends InputStream {
    private final FileInputStream file;
    private final CacheWriter writer;
    private final byte[] pump = new byte[8192];

    public GrowingFileInputStream(File tempFile, CacheWriter writer) throws IOException {
        this.file = new FileInputStream(tempFile);
        this.writer = writer;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int len = read(one, 0, 1);
        return len <= 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        while (true) {
            int len = file.read(buffer, offset, length);
            if (len > 0) {
                return len;
            }
            if (writer.read(pump, 0, pump.length) < 0) {
                // The source is done; whatever is still in the file was flushed with it.
                len = file.read(buffer, offset, length);
                return len > 0 ? len : -1;
            }
            writer.out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
