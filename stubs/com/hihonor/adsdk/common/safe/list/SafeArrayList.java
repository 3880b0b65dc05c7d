// Stand-in for the ad SDK: its "safe" lists, whose index operations never throw.
package com.hihonor.adsdk.common.safe.list;

import java.util.ArrayList;
import java.util.Collection;

/** An ArrayList whose index operations give null (or do nothing) for an index out of range. */
public class SafeArrayList<E> extends ArrayList<E> {
    public SafeArrayList() {
        super();
    }

    public SafeArrayList(Collection<? extends E> c) {
        super(c == null ? new ArrayList<E>() : c);
    }

    @Override
    public E get(int index) {
        return index >= 0 && index < size() ? super.get(index) : null;
    }

    @Override
    public E set(int index, E element) {
        return index >= 0 && index < size() ? super.set(index, element) : null;
    }

    @Override
    public void add(int index, E element) {
        if (index >= 0 && index <= size()) {
            super.add(index, element);
        }
    }

    @Override
    public E remove(int index) {
        return index >= 0 && index < size() ? super.remove(index) : null;
    }
}
