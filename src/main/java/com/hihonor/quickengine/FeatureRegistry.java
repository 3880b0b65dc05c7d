package com.hihonor.quickengine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The card features known to the runtime, by name.
 */
public final class FeatureRegistry {
    public static final FeatureRegistry INSTANCE = new FeatureRegistry();

    public final Map<String, FeatureInfo> features = new ConcurrentHashMap<>();

    private FeatureRegistry() {
    }

    public void register(FeatureInfo info) {
        features.put(info.name, info);
    }
}
