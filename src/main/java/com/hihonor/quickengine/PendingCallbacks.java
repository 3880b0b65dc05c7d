/*
 * Queues timestamped messages per HybridManager in a WeakHashMap, so a manager's list drops out
 * once that manager is garbage-collected. add appends under this object's lock; when nothing was
 * pending before, it also schedules a PendingCallbacksCleaner on the ThreadPools scheduler. take
 * removes and returns one manager's whole list.
 */
package com.hihonor.quickengine;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

public final class PendingCallbacks {

    public final WeakHashMap<org.brivirel.bridge.HybridManager, List<TimedEntry>> pending = new WeakHashMap<>();

    public static final class CodedEntry extends TimedEntry {

        public final int code;

        public CodedEntry(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class PlainEntry extends TimedEntry {
        public PlainEntry(String message) {
            super(message);
        }
    }

    public static class TimedEntry {

        public final String message;
        /**
         * Taken from SystemClock.elapsedRealtime when the entry is built, so entry ages hold
         * across wall-clock changes and deep sleep.
         */
        public final long timestamp;

        public TimedEntry(String message) {
            this.message = message;
            this.timestamp = SystemClock.elapsedRealtime();
        }
    }

    public final void add(org.brivirel.bridge.HybridManager key, TimedEntry timedEntry) {
        synchronized (this) {
            // A manager with a null or empty list counts as nothing pending; for example, if A
            // holds [x], adding to B schedules no new task.
            Iterator<List<TimedEntry>> it = this.pending.values().iterator();
            boolean wasEmpty;
            while (true) {
                if (!it.hasNext()) {
                    wasEmpty = true;
                    break;
                }
                List<TimedEntry> entries = it.next();
                if (entries != null && !entries.isEmpty()) {
                    wasEmpty = false;
                    break;
                }
            }
            List<TimedEntry> list = this.pending.get(key);
            if (list == null) {
                list = new LinkedList<>();
                this.pending.put(key, list);
            }
            list.add(timedEntry);
            // the first pending entry schedules the task after three seconds
            if (wasEmpty) {
                synchronized (this) {
                    int state = ThreadPools.state;
                    ThreadPools.instance.scheduler.postDelayed(new org.brivirel.bridge.PendingCallbacksCleaner(this), 3000L);
                }
            }
        }
    }

    /**
     * Returns null when the manager has no list.
     */
    public final synchronized List<TimedEntry> take(org.brivirel.bridge.HybridManager key) {
        return this.pending.remove(key);
    }
}
