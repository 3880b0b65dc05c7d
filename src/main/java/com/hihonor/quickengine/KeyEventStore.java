/*
 * Holds shared key-event state in one process-wide instance: the latest event time, key events and
 * key-code sets keyed by int, weakly referenced views and a lock object.
 */
package com.hihonor.quickengine;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class KeyEventStore {
    public long lastEventTime = 0;
    public final Object lock = new Object();
    public final SparseArray<KeyEvent> keyEvents = new SparseArray<>();
    public final SparseArray<Set<Integer>> keyCodeGroups = new SparseArray<>();
    /**
     * Views are held weakly, so stored entries do not keep them from being collected.
     */
    public final SparseArray<WeakReference<View>> viewRefs = new SparseArray<>();

    public static final class Holder {
        /**
         * Created on first access to Holder; JVM class initialization makes this lazy creation
         * thread-safe.
         */
        public static final com.hihonor.quickengine.KeyEventStore INSTANCE = new com.hihonor.quickengine.KeyEventStore(0);

        private Holder() {
        }
    }

    public KeyEventStore(int ignored) {
        this();
    }

    private KeyEventStore() {
    }
}
