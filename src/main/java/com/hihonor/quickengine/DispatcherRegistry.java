package com.hihonor.quickengine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hook dispatchers that the application registers at start, in registration order.
 */
public final class DispatcherRegistry {
    private static final List<Object> DISPATCHERS = new CopyOnWriteArrayList<>();

    private DispatcherRegistry() {
    }

    public static void register(Object dispatcher) {
        if (dispatcher != null && !DISPATCHERS.contains(dispatcher)) {
            DISPATCHERS.add(dispatcher);
        }
    }
}
