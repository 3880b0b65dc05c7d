/*
 * Keeps state for script callbacks in integer-keyed maps: Argument callbacks, counters,
 * PendingRequest entries and lists of waiting ids. It also holds an AtomicInteger for generating
 * numbers, an initialized flag and the log delegate.
 */
package com.hihonor.quickengine;

import com.tencent.mobileqq.triton.script.Argument;
import com.tencent.mobileqq.triton.utils.LogDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CallbackRegistry {
    public final LogDelegate logger;
    public final AtomicInteger idGenerator = new AtomicInteger();
    /**
     * These HashMaps do no locking of their own; only idGenerator is atomic.
     */
    public final HashMap<Integer, Argument> callbacks = new HashMap();
    public final HashMap<Integer, Integer> counters = new HashMap();
    public final HashMap<Integer, PendingRequest> pendingRequests = new HashMap();
    public final HashMap<Integer, ArrayList<Integer>> waitingIds = new HashMap();
    public boolean initialized = false;

    public CallbackRegistry(LogDelegate logDelegate) {
        this.logger = logDelegate;
    }

    /**
     * PendingRequest is an inner, non-static class, so each instance holds a reference to its
     * CallbackRegistry and must be created through one.
     */
    public final class PendingRequest {
        public int count = 0;
        public final ArrayList<Integer> ids = new ArrayList();
    }
}
