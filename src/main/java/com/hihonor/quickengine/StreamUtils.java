package com.hihonor.quickengine;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads streams into memory.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Up to length bytes of the stream; fewer when it ends before. */
    public static byte[] readFully(InputStream stream, int length) throws IOException {
        byte[] buffer = new byte[length];
        int offset = 0;
        while (offset < length) {
            int read = stream.read(buffer, offset, length - offset);
            if (read < 0) {
                break;
            }
            offset += read;
        }
        return offset == length ? buffer : Arrays.copyOf(buffer, offset);
    }
}
