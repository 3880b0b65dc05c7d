package com.hihonor.quickengine;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports an item inserted at index once the list is no longer laying out. kind tells which list
 * adapter posted it.
 */
public final class ItemChangeRunnable implements Runnable {
    public final int index;
    public final int kind;
    public final RecyclerView.Adapter<?> adapter;

    public ItemChangeRunnable(int index, int kind, RecyclerView.Adapter<?> adapter) {
        this.index = index;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyItemInserted(index);
    }
}
