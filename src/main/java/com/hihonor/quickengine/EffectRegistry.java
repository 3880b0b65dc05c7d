/*
 * Holds three string-keyed maps: ready entries, data entries and pending definitions. It returns
 * the maps themselves, so a caller that changes a returned map changes the registry's state.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

public abstract class EffectRegistry implements EffectSource {
    public final HashMap readyMap = new HashMap<>();
    public final HashMap dataMap = new HashMap<>();
    public final HashMap pendingMap = new HashMap<>();

    @Override
    public final Map<String, EffectEntry> getDataMap() {
        return this.dataMap;
    }

    @Override
    public final Map<String, EffectDefinition> getPendingMap() {
        return this.pendingMap;
    }

    @Override
    public final Map<String, EffectEntry> getReadyMap() {
        return this.readyMap;
    }
}
