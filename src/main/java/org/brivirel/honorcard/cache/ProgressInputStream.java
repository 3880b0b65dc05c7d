/*
 * Input stream wrapper that forwards reads to a source and counts the bytes, passing the running
 * total through notifyProgress to the entry held by an EntryProgressListener.
 */
package org.brivirel.honorcard.cache;

import java.io.IOException;
import java.io.InputStream;

public final class ProgressInputStream extends InputStream {

    private final static int DEFAULT_THRESHOLD = 4096;

    public final InputStream source;
    public ProgressListener listener;
    public long bytesRead;
    public long lastReported;

    public boolean closed = false;

    public ProgressInputStream(InputStream source) {
        this.source = source;
    }

    @Override
    public final int read() throws IOException {
        int c = source.read();
        // A single-byte read counts as 1, and end of stream maps to -1 so that notifyProgress
        // sends a final report.
        int len = c >= 0 ? 1 : -1;
        notifyProgress(len);
        return c;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int c = source.read(buffer, offset, length);
        notifyProgress(c);
        return c;
    }

    @Override
    public final int available() throws IOException {
        return source.available();
    }

    @Override
    public final void close() throws IOException {
        // The closed flag turns a second close into a no-op rather than closing the source again.
        if (closed) {
            return;
        }
        source.close();
        closed = true;
    }

    // Reports at end of stream or once at least DEFAULT_THRESHOLD new bytes were read.
    public final void notifyProgress(int len) {
        if (len > 0) {
            bytesRead += len;
        }
        if (listener != null) {
            // Example: reads of 1000, 2000 and 1500 bytes report only after the third, at 4500,
            // since 4500 - 0 >= 4096; a zero-length read also reports.
            if (len <= 0 || bytesRead - lastReported >= DEFAULT_THRESHOLD) {
                lastReported = bytesRead;
                // The listener has to be an EntryProgressListener, because it is cast here without
                // a check.
                EntryProgressListener progressListener = (EntryProgressListener) listener;
                progressListener.entry.onReadProgress(lastReported, progressListener.cacheKey);
            }
        }
    }

    public interface ProgressListener {
    }
}
