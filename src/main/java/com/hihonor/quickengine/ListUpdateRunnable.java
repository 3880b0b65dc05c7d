package com.hihonor.quickengine;

import java.util.ArrayList;

/**
 * A removal of items put off while the list was laying out. A contiguous run is reported as one
 * removed range starting at firstIndex; anything else as a changed data set.
 */
public final class ListUpdateRunnable implements Runnable {
    public final ItemListAdapter2<?, ?> adapter;
    public final ArrayList items;
    public final boolean contiguous;
    public final int firstIndex;
    public final int kind;

    public ListUpdateRunnable(ItemListAdapter2<?, ?> adapter, ArrayList items, boolean contiguous, int firstIndex, int kind) {
        this.adapter = adapter;
        this.items = items;
        this.contiguous = contiguous;
        this.firstIndex = firstIndex;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList current = (ArrayList) adapter.getItems();
        int sizeBefore = current.size();
        current.removeAll(items);
        if (contiguous && sizeBefore - current.size() == items.size()) {
            adapter.notifyItemRangeRemoved(firstIndex, items.size());
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
