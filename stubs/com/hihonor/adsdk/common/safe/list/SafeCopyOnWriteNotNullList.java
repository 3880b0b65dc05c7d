// Stand-in for the ad SDK: its "safe" lists, whose index operations never throw.
package com.hihonor.adsdk.common.safe.list;

import java.util.Collection;

/** A SafeCopyOnWriteArrayList that holds no null: null elements are left out. */
public class SafeCopyOnWriteNotNullList<E> extends SafeCopyOnWriteArrayList<E> {
    public SafeCopyOnWriteNotNullList() {
        super();
    }

    public SafeCopyOnWriteNotNullList(Collection<? extends E> c) {
        super();
        addAll(c);
    }

    @Override
    public boolean add(E e) {
        return e != null && super.add(e);
    }

    @Override
    public void add(int index, E element) {
        if (element != null) {
            super.add(index, element);
        }
    }

    @Override
    public E set(int index, E element) {
        return element == null ? null : super.set(index, element);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        if (c == null) {
            return false;
        }
        boolean changed = false;
        for (E e : c) {
            changed |= add(e);
        }
        return changed;
    }
}
