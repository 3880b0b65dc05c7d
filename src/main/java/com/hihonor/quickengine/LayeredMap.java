/*
 * Behaves as a plain LinkedHashMap named current until a Layer is pushed; after that, reads check
 * current first and fall back to the layer's entries. With a layer, writes go through putInLayer,
 * which drops a key from current when its value equals the layer's value and that entry lacks this
 * map's version. In practice current then holds mostly overrides. pushLayer either adopts an
 * unfrozen layer by moving current into it or reconciles current against a frozen one. flatten
 * folds the layer back into current.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class LayeredMap<K, V> extends AbstractMap<K, V> {

    /**
     * Acts as both the iterator and the entry it yields: next returns this same object, so an
     * entry taken from it changes on the following next call and must not be kept.
     */
    public final class EntryIterator implements Iterator, Map.Entry<K, V> {

        public final Iterator<Map.Entry<K, V>> iterator;
        public Map.Entry<K, V> entry;

        public EntryIterator() {
            Layer<K, V> layer = LayeredMap.this.layer;
            this.iterator = new LayerEntryIterator(layer.new LayerEntrySet());
        }

        @Override // java.util.Map.Entry
        public final V getValue() {
            K key = getKey();
            LayeredMap<K, V> layeredMap = LayeredMap.this;
            V value = this.entry.getValue();
            // a value in the current map shadows the one stored in the layer
            return layeredMap.current.containsKey(key) ? (V) layeredMap.current.get(key) : value;
        }

        @Override // java.util.Map.Entry
        public final V setValue(V v) {
            throw new UnsupportedOperationException("setValue");
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            return this.entry.getKey();
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override // java.util.Iterator
        public final Object next() {
            Map.Entry<K, V> next = this.iterator.next();
            this.entry = next;
            return this;
        }

        /**
         * With a layer attached, removal writes the layer's default value instead of dropping the
         * key, so the size reported by EntrySet stays the same.
         */
        @Override // java.util.Iterator
        public final void remove() {
            LayeredMap.this.remove(getKey());
        }
    }

    public final class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        public EntrySet() {
        }

        @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Set, java.util.Collection, java.lang.Iterable
        public final Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        /**
         * Counts only layer keys; every shown write path adds a layer entry for each key it puts
         * in current, so overrides need no separate count.
         */
        @Override // java.util.AbstractCollection, java.util.Set, java.util.Collection
        public final int size() {
            return LayeredMap.this.layer.entries.size();
        }
    }

    public EntrySet entrySetView;
    public final LinkedHashMap current = new LinkedHashMap();
    public Layer<K, V> layer;
    /**
     * Tag passed to each new LayerEntry and to addVersion; putInLayer checks it against an entry's
     * versions to decide whether an equal value stays in current.
     */
    public int version;

    /**
     * Without a layer, both views return current itself, so changes made through them reach this
     * map; with a layer, each call builds a new wrapper.
     */
    public final AbstractMap getView() {
        return this.layer == null ? this.current : new OverlayMap(this, this.layer);
    }

    public final AbstractMap getBaseView() {
        return this.layer == null ? this.current : new BaseView(this.layer, this.version);
    }

    /**
     * Example: the layer holds a=1 and that entry lacks this version; put(a,1) removes a from
     * current, so get(a) reads 1 from the layer, while put(a,2) adds the version and stores a=2 in
     * current.
     */
    public final void putInLayer(K obj, V obj2) {
        Layer.LayerEntry layerEntry = (Layer.LayerEntry) this.layer.entries.get(obj);
        if (layerEntry == null) {
            this.current.put(obj, obj2);
            Layer<K, V> layer = this.layer;
            layer.entries.put(obj, new Layer.LayerEntry(this.version, layer.defaultValue, false));
            return;
        }
        if (Objects.equals(layerEntry.value, obj2)) {
            if (!layerEntry.versions.contains(Integer.valueOf(this.version))) {
                this.current.remove(obj);
                return;
            } else {
                this.current.put(obj, obj2);
                return;
            }
        }
        layerEntry.addVersion(this.version, false);
        this.current.put(obj, obj2);
    }

    /**
     * Copies each base-view entry into current, overwriting same keys, then detaches the layer so
     * later calls act on current alone.
     */
    public final void flatten() {
        if (this.layer == null) {
            return;
        }
        Set<Map.Entry<K, V>> set = this.getBaseView().entrySet();
        for (Map.Entry entry : set) {
            this.current.put(entry.getKey(), entry.getValue());
        }
        this.layer = null;
    }

    /**
     * An attached layer is flattened first, so at most one layer is attached at a time.
     */
    public final void pushLayer(Layer<K, V> layer) {
        if (this.layer != null) {
            this.flatten();
        }
        if (layer.frozen) {
            // Frozen layer: keys found only in current get a default-valued layer entry, and layer
            // keys missing from current are filled in with the default, so both sides cover the
            // same keys before equal values are dropped.
            Iterator it = this.current.keySet().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (!layer.entries.containsKey(next)) {
                    layer.entries.put(next, new Layer.LayerEntry(this.version, layer.defaultValue, false));
                }
            }
            Iterator it2 = layer.entries.keySet().iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                Layer.LayerEntry layerEntry = (Layer.LayerEntry) layer.entries.get(next2);
                if (!this.current.containsKey(next2)) {
                    this.current.put(next2, layer.defaultValue);
                    layerEntry.addVersion(this.version, false);
                } else {
                    if (Objects.equals(layerEntry.value, this.current.get(next2))) {
                        if (!layerEntry.versions.contains(Integer.valueOf(this.version))) {
                            this.current.remove(next2);
                        }
                    } else {
                        layerEntry.addVersion(this.version, false);
                    }
                }
            }
        } else {
            // Unfrozen layer: current's entries move into the layer tagged with this version,
            // current is emptied and the layer becomes frozen; for example, current {a=1} leaves
            // a=1 in the layer and nothing in current.
            for (Map.Entry entry : (Set<Map.Entry>) this.current.entrySet()) {
                layer.entries.put(entry.getKey(), new Layer.LayerEntry(version, entry.getValue(), true));
            }
            this.current.clear();
            layer.frozen = true;
        }
        this.layer = layer;
    }

    @Override // java.util.AbstractMap, java.util.Map
    @NonNull
    public final Set<Map.Entry<K, V>> entrySet() {
        if (this.layer == null) {
            return this.current.entrySet();
        }
        EntrySet entrySet = this.entrySetView;
        if (entrySet == null) {
            entrySet = new EntrySet();
            this.entrySetView = entrySet;
        }
        return entrySet;
    }

    /**
     * Precedence is current, then the layer entry's value, then null; a key held in current with a
     * null value still wins over the layer.
     */
    @Override // java.util.AbstractMap, java.util.Map
    public final V get(Object obj) {
        if (this.layer == null) {
            return (V) this.current.get(obj);
        }
        if (this.current.containsKey(obj)) {
            return (V) this.current.get(obj);
        }
        Layer.LayerEntry layerEntry = (Layer.LayerEntry) this.layer.entries.get(obj);
        if (layerEntry == null) {
            return null;
        }
        return (V) layerEntry.value;
    }

    /**
     * Returns the value get saw before the write, which may have come from the layer.
     */
    @Override // java.util.AbstractMap, java.util.Map
    public final V put(K obj, V obj2) {
        if (this.layer == null) {
            return (V) this.current.put(obj, obj2);
        }
        V obj3 = this.get(obj);
        this.putInLayer(obj, obj2);
        return obj3;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final V remove(Object obj) {
        if (this.layer == null) {
            return (V) this.current.remove(obj);
        }
        V obj2 = this.get(obj);
        this.putInLayer((K) obj, this.layer.defaultValue);
        return obj2;
    }
}
