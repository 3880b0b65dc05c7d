/*
 * A runtime provider whose getRuntimeInfo returns the single RuntimeInfo stored under a fixed key
 * in a static, read-only map built when the class loads.
 */
package com.hihonor.quickengine;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RuntimeRegistry extends RuntimeProvider {
    private static final String KEY_DEFAULT_RUNTIME = "RuntimeImplClass";
    public static final Map<String, RuntimeProvider.RuntimeInfo> implementations;

    public RuntimeRegistry() {
    }

    @Override
    public final RuntimeProvider.RuntimeInfo getRuntimeInfo() {
        return implementations.get(KEY_DEFAULT_RUNTIME);
    }

    static {
        HashMap hashMap = new HashMap();
        hashMap.put(KEY_DEFAULT_RUNTIME, new RuntimeProvider.RuntimeInfo());
        // The backing map is local and wrapped unmodifiable, so the public map cannot gain or
        // replace entries. Every call returns the same instance.
        implementations = Collections.unmodifiableMap(hashMap);
    }
}
