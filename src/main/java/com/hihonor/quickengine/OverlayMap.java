/*
 * A read-only map view that lists the entries of a base source map while letting a layered map
 * supply values. get goes straight to the overlay, while iteration walks the base map's entries
 * and, for each key, prefers a value from the overlay's overrides map. Size is the base map's
 * entry count, and remove or setValue through the view throw.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public final class OverlayMap<K, V> extends AbstractMap<K, V> {
    /**
     * Created on the first entrySet call and reused after that.
     */
    public OverlayEntrySet entrySetCache;
    public final LayeredMap<K, V> overlay;
    public final SourceMap<K, V> baseMap;

    public OverlayMap(LayeredMap<K, V> overlay, SourceMap<K, V> baseMap) {
        this.overlay = overlay;
        this.baseMap = baseMap;
    }

    @NonNull
    @Override
    public final Set<Entry<K, V>> entrySet() {
        if (entrySetCache == null) {
            entrySetCache = new OverlayEntrySet();
        }
        return entrySetCache;
    }

    @Override
    public final V get(Object key) {
        return overlay.get(key);
    }

    public final class OverlayEntrySet extends AbstractSet<Entry<K, V>> {
        @Override
        public final Iterator<Entry<K, V>> iterator() {
            return new OverlayEntryIterator();
        }

        @Override
        public final int size() {
            // Builds a fresh entry view of the base map on each call, so the size follows the base
            // map's current contents.
            return baseMap.new EntryView().size();
        }
    }

    /**
     * The iterator doubles as the entry: next returns this after moving to the next entry, so a
     * held entry changes on the following call to next.
     */
    public final class OverlayEntryIterator implements Iterator, Entry<K, V> {
        public final Iterator<Entry<K, V>> delegateIterator;
        public Entry<K, V> currentEntry;

        public OverlayEntryIterator() {
            this.delegateIterator = new EntryViewIterator(baseMap.new EntryView());
        }

        @Override
        public final boolean hasNext() {
            return delegateIterator.hasNext();
        }

        @Override
        public final Object next() {
            currentEntry = delegateIterator.next();
            return this;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("remove");
        }

        @Override
        public final K getKey() {
            return currentEntry.getKey();
        }

        @Override
        public final V getValue() {
            // An overridden value takes precedence over the base entry's value
            K key = getKey();
            V value = currentEntry.getValue();
            LinkedHashMap overrides = overlay.overrides;
            // containsKey is used rather than a null check, so an override mapped to null still
            // hides the base value. Example: base {a=1} with overrides {a=null} yields a=null.
            return overrides.containsKey(key) ? (V) overrides.get(key) : value;
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("setValue");
        }
    }
}
