/*
 * Registry that answers getImplInfo from a fixed, unmodifiable map holding one ImplInfo under
 * "CardRuntimeImplClass". The map is built once in the static initializer, so every instance
 * returns that same ImplInfo object.
 */
package com.hihonor.quickengine;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CardRuntimeRegistry extends RuntimeRegistry {
    public static final Map<String, RuntimeRegistry.ImplInfo> runtimeClasses;

    static {
        HashMap hashMap = new HashMap();
        hashMap.put("CardRuntimeImplClass", new RuntimeRegistry.ImplInfo());
        runtimeClasses = Collections.unmodifiableMap(hashMap);
    }

    public CardRuntimeRegistry() {
    }

    @Override
    public final RuntimeRegistry.ImplInfo getImplInfo() {
        return (RuntimeRegistry.ImplInfo) runtimeClasses.get("CardRuntimeImplClass");
    }
}
