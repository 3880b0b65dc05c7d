/*
 * Exposes the entries of the object from backingMultimap as a collection of Map.Entry. Size,
 * contains, remove and clear forward to that object, using each entry's key and value. Subclasses
 * supply that object and the iterator. Objects that are not Map.Entry are never contained and
 * cannot be removed.
 */
package com.hihonor.quickengine;

import java.util.AbstractCollection;
import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class MultimapEntryView<K extends Object, V extends Object> extends AbstractCollection<Map.Entry<K, V>> {

    @Override
    public final boolean remove(@CheckForNull Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            return backingMultimap().remove(entry.getKey(), entry.getValue());
        }
        return false;
    }

    public abstract com.google.common.collect.c backingMultimap();

    @Override
    public final int size() {
        return backingMultimap().size();
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            return backingMultimap().containsEntry(entry.getKey(), entry.getValue());
        }
        return false;
    }

    @Override
    public final void clear() {
        backingMultimap().clear();
    }
}
