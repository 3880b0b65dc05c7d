// Stand-in for J2V8 (com.eclipsesource.v8), whose native V8 loads only on Android: the called API, run on Rhino.
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8Value;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A map keyed by JS values; it keeps its own handles on the keys and releases them with release(). */
public class V8Map<V> implements Map<V8Value, V> {
    private final Map<V8Value, V> map = new HashMap<>();
    private final Map<V8Value, V8Value> twins = new HashMap<>();

    public void release() {
        clear();
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }

    @Override
    public V put(V8Value key, V value) {
        remove(key);
        V8Value twin = key.twin();
        twins.put(twin, twin);
        return map.put(twin, value);
    }

    @Override
    public V remove(Object key) {
        V result = map.remove(key);
        V8Value twin = twins.remove(key);
        if (twin != null) {
            twin.release();
        }
        return result;
    }

    @Override
    public void putAll(Map<? extends V8Value, ? extends V> m) {
        for (Map.Entry<? extends V8Value, ? extends V> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public void clear() {
        map.clear();
        for (V8Value twin : twins.keySet()) {
            twin.release();
        }
        twins.clear();
    }

    @Override
    public Set<V8Value> keySet() {
        return map.keySet();
    }

    @Override
    public Collection<V> values() {
        return map.values();
    }

    @Override
    public Set<Map.Entry<V8Value, V>> entrySet() {
        return map.entrySet();
    }
}
