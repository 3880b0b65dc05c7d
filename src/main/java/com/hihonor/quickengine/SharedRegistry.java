/*
 * Lazily created, process-wide holder of one shared set. getInstance is synchronized, so
 * concurrent first calls create only one instance.
 */
package com.hihonor.quickengine;

import java.util.HashSet;

public final class SharedRegistry {
    public static SharedRegistry instance;
    public final HashSet entries = new HashSet();

    private SharedRegistry() {
    }

    public static synchronized SharedRegistry getInstance() {
        if (instance == null) {
            instance = new SharedRegistry();
        }
        return instance;
    }
}
