/*
 * Each run sweeps the pending map of one PendingCallbacks while holding that object's lock, prunes
 * each list by age, and unlinks lists that end up empty or null.
 */
package org.brivirel.bridge;

import android.os.SystemClock;

import com.hihonor.quickengine.PendingCallbacks;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Drops the pending entries that have waited three seconds or more, and the lists left empty.
 */
public final class PendingCallbacksCleaner implements Runnable {
    private static final long MAX_AGE_MS = 3000L;

    private final PendingCallbacks callbacks;

    public PendingCallbacksCleaner(PendingCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        // One clock reading serves the whole sweep, and the timestamps must come from this same
        // clock.
        long now = SystemClock.elapsedRealtime();
        synchronized (callbacks) {
            Iterator<Map.Entry<HybridManager, List<PendingCallbacks.TimedEntry>>> lists =
                    callbacks.pending.entrySet().iterator();
            while (lists.hasNext()) {
                List<PendingCallbacks.TimedEntry> entries = lists.next().getValue();
                if (entries != null) {
                    // Example: an entry stamped at 1000 and checked at 4000 has age 3000, which
                    // reaches the limit, so it is dropped; one stamped at 1001 stays.
                    entries.removeIf(entry -> now - entry.timestamp >= MAX_AGE_MS);
                }
                if (entries == null || entries.isEmpty()) {
                    lists.remove();
                }
            }
        }
    }
}
