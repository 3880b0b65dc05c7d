/*
 * A LinkedBlockingQueue that silently drops new elements once it holds five, while still reporting
 * success.
 */
package com.hihonor.uikit.hwadvancednumberpicker.widget;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;

class BoundedBlockingQueue<E> extends LinkedBlockingQueue<E> {

    /**
     * bounded queue, offers beyond 5 elements are dropped
     */
    public BoundedBlockingQueue() {
        super();
    }

    public BoundedBlockingQueue(int capacity) {
        super(capacity);
    }

    public BoundedBlockingQueue(Collection<? extends E> c) {
        super(c);
    }

    @Override
    public boolean offer(@NonNull E e) {
        // offer returns true even when the element is discarded, so callers cannot tell it was
        // dropped; a capacity below five still limits the size through super.offer.
        if (size() < 5) {
            return super.offer(e);
        }
        return true;
    }
}
