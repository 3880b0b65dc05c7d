/*
 * Wraps an input stream and reports the running byte count to a listener. Each read passes through
 * to the wrapped stream, then reportProgress adds positive counts and, once a listener is set,
 * reports on end of stream, an empty read, or after 4096 new bytes, via the owner and key of a
 * ProgressForwarder.
 */
package org.brivirel.cache;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream wrapper that reports read progress.
 */
public final class ProgressInputStream extends InputStream {
    public final InputStream wrapped;
    public ProgressListener listener;
    public long count;
    public long lastReported;
    public boolean closed = false;

    /**
     * Constructor.
     *
     * @param in the stream to wrap
     */
    public ProgressInputStream(InputStream in) {
        wrapped = in;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        // Repeated close calls skip closing the wrapped stream again.
        if (closed) {
            return;
        }
        wrapped.close();
        closed = true;
    }

    @Override
    public int read() throws IOException {
        final int val = wrapped.read();
        // End of stream (-1) becomes -1, forcing a final report.
        reportProgress(val >= 0 ? 1 : -1);
        return val;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        final int readCount = wrapped.read(b, off, len);
        reportProgress(readCount);
        return readCount;
    }

    public void reportProgress(int n) {
        if (n > 0) {
            count += n;
        }
        final ProgressListener listener = this.listener;
        // Report every 4096 bytes, and always on an empty read or end of stream.
        if (listener != null && (n <= 0 || count - lastReported >= 4096)) {
            // Reads of 3000 then 2000 bytes: 5000 - 0 >= 4096 reports 5000, and the next report
            // needs 9096.
            lastReported = count;
            ProgressForwarder forwarder = (ProgressForwarder) listener;
            forwarder.owner.notifyProgress(count, forwarder.key);
        }
    }

    public interface ProgressListener {
    }
}
