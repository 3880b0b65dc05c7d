// Stand-in for the ad SDK: its "safe" lists, whose index operations never throw.
package com.hihonor.adsdk.common.safe.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/** A CopyOnWriteArrayList whose index operations give null (or do nothing) for an index out of range. */
public class SafeCopyOnWriteArrayList<E> extends CopyOnWriteArrayList<E> {
    public SafeCopyOnWriteArrayList() {
        super();
    }

    public SafeCopyOnWriteArrayList(Collection<? extends E> c) {
        super(c == null ? new ArrayList<E>() : c);
    }

    @Override
    public E get(int index) {
        try {
            return super.get(index);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public E set(int index, E element) {
        try {
            return super.set(index, element);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public void add(int index, E element) {
        try {
            super.add(index, element);
        } catch (IndexOutOfBoundsException e) {
            // out of range: nothing is added
        }
    }

    @Override
    public E remove(int index) {
        try {
            return super.remove(index);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }
}
