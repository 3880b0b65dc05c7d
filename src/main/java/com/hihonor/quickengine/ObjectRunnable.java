package com.hihonor.quickengine;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list refresh put off while the list was laying out: the adapter's whole data set is reported
 * as changed.
 */
public final class ObjectRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ObjectRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((RecyclerView.Adapter<?>) target).notifyDataSetChanged();
    }
}
