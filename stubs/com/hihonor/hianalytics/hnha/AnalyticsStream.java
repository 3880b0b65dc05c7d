// Stand-in for the analytics SDK (not fetched): events are accepted and kept nowhere; no collector is there.
package com.hihonor.hianalytics.hnha;

import java.io.Closeable;

/** A stream of analytics records. */
public class AnalyticsStream implements Closeable {
    private boolean closed;

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
