/*
 * Holds a single shared instance through the nested Holder class, which is created when Holder is
 * first initialized. The class also carries two lists, two lock objects and two counters, and
 * declares progress and completion callback interfaces.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;

public final class ObjectPool2 {
    public ArrayList freeList;
    public ArrayList usedList;
    public final Object lock = new Object();
    public final Object listLock = new Object();
    public int size = 0;
    public int count = 0;

    /**
     * The int argument is ignored; this only delegates to the private no-argument constructor.
     */
    public ObjectPool2(int i) {
        this();
    }

    private ObjectPool2() {
    }

    public static final class Holder {
        public static final ObjectPool2 INSTANCE;

        static {
            // Runs during class initialization of Holder, which the JVM performs once and lazily,
            // on first access to INSTANCE.
            INSTANCE = new ObjectPool2(0);
        }

        private Holder() {

        }
    }

    public interface ProgressListener {
        void onProgress(int val);
    }

    public interface CompletionListener {
        void onComplete();
    }

}
