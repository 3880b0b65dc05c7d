/*
 * Helpers for HTTP bodies: a list of content types treated as streaming, and a check that samples
 * the start of a buffer to decide whether it looks like text.
 */
package com.hihonor.quickengine;

import okio.Buffer;

import java.io.EOFException;
import java.util.Arrays;
import java.util.List;

public final class HttpStreamUtil {
    public static final List<String> STREAMING_CONTENT_TYPES = Arrays.asList("application/octet-stream", "application/json-stream", "text/event-stream", "application/x-ndjson");

    private HttpStreamUtil() {
    }

    // Inspects up to 16 code points from the first 64 bytes for control characters
    public static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size();
            // copyTo reads from the source without consuming it, so the caller's buffer stays
            // intact.
            buffer.copyTo(prefix, 0L, (byteCount < 64L ? byteCount: 64));
            int i = 0;
            while (i < 16 && !prefix.exhausted()) {
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return pass because they count as whitespace; other
                // control characters reject the body.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
                i++;
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
