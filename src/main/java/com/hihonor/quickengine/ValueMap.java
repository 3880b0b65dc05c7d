/*
 * Read-only wrapper over a string-keyed ArrayMap. Equality and hash code come from the map's
 * contents, so two ValueMaps with equal entries compare equal.
 */
package com.hihonor.quickengine;

import android.util.ArrayMap;

public final class ValueMap implements EntryGroup {

    public final ArrayMap<String, Object> values;

    public ValueMap() {
        // Starts with capacity 1 and grows as entries are added.
        this.values = new ArrayMap<>(1);
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof ValueMap && values.equals(((ValueMap) object).values);
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final Object get(String key) {
        // Returns null both for absent keys and for keys mapped to null.
        return values.get(key);
    }
}
