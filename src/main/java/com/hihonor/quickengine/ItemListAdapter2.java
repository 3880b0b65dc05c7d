/*
 * Generic RecyclerView adapter backed by a lazily created list; subclasses supply createViewHolder
 * and bindItem. Insert, remove and bulk-remove change the list and send the narrowest matching
 * change notice. If the RecyclerView is computing layout, each of them instead posts a runnable
 * with its arguments to the view, because adapter changes are not allowed during layout. These
 * three calls need mRecyclerView set, while setItems also works without it.
 */
package com.hihonor.quickengine;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@NBSInstrumented
public abstract class ItemListAdapter2<D, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    /**
     * Created on first use by getItems. Read it through getItems, since it may still be null.
     */
    public ArrayList mItems;
    public RecyclerView mRecyclerView;

    public abstract void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, Object item);

    @NonNull
    public abstract RecyclerView.ViewHolder createViewHolder();

    /**
     * The index is checked against the list before any deferral; position may equal the size, which
     * appends. Requires mRecyclerView to be set.
     */
    public final void insertItem(int position, D item) {
        if (position < 0 || position > getItems().size()) {
            return;
        }
        if (this.mRecyclerView.isComputingLayout()) {
            this.mRecyclerView.post(new DispatchRunnable4(this, position, item, 6));
        } else {
            getItems().add(position, item);
            notifyItemInserted(position);
        }
    }

    public final List<D> getItems() {
        if (this.mItems == null) {
            this.mItems = new ArrayList();
        }
        return this.mItems;
    }

    public final int indexOfItem(D item) {
        return getItems().indexOf(item);
    }

    public final void removeItem(D item) {
        // indexOf uses equals, so the first equal item is the one removed. An item not in the list
        // gives -1, and nothing happens.
        int indexOfItem = indexOfItem(item);
        if (indexOfItem < 0 || indexOfItem >= getItems().size()) {
            return;
        }
        if (this.mRecyclerView.isComputingLayout()) {
            this.mRecyclerView.post(new IndexedRunnable(indexOfItem, 3, this));
        } else {
            getItems().remove(indexOfItem);
            notifyItemRemoved(indexOfItem);
        }
    }

    public final void removeItems(ArrayList items) {
        if (items.isEmpty()) {
            return;
        }
        // Only the first and last items locate the range. Example: removing [b,c,d] from
        // [a,b,c,d,e] gives firstIndex 1 and lastIndex 3, a span of 3 that matches the size. The
        // loop then compares from both ends inward (b and d, then c) and marks the range
        // contiguous.
        Object first = items.get(0);
        Object last = items.get(items.size() - 1);
        ArrayList current = (ArrayList) getItems();
        int firstIndex = current.indexOf(first);
        int lastIndex = current.indexOf(last);
        // true when the removed items form one contiguous range in the same order
        boolean contiguous = false;
        // A single item never counts as contiguous, because lastIndex must exceed firstIndex. It
        // falls back to a full refresh.
        if (firstIndex >= 0 && lastIndex > firstIndex && (lastIndex - firstIndex) + 1 == items.size()) {
            int size = items.size() - 1;
            int itemIndex = 0;
            int listIndex = firstIndex;
            while (true) {
                if (lastIndex < listIndex) {
                    contiguous = true;
                    break;
                }
                int nextItemIndex = itemIndex + 1;
                if (!Objects.equals(current.get(listIndex), items.get(itemIndex)) || !Objects.equals(current.get(lastIndex), items.get(size))) {
                    break;
                }
                listIndex++;
                lastIndex--;
                size--;
                itemIndex = nextItemIndex;
            }
        }
        if (this.mRecyclerView.isComputingLayout()) {
            this.mRecyclerView.post(new ListUpdateRunnable(this, items, contiguous, firstIndex, 1));
            return;
        }
        int sizeBefore = current.size();
        // removeAll drops every element equal to any given item, including copies outside the
        // range. The size check below catches that and falls back to notifyDataSetChanged.
        getItems().removeAll(items);
        if (contiguous && sizeBefore - current.size() == items.size()) {
            notifyItemRangeRemoved(firstIndex, items.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public final void setItems(ArrayList items) {
        // A null or empty argument just leaves the list empty.
        getItems().clear();
        if (items != null && !items.isEmpty()) {
            getItems().addAll(items);
        }
        RecyclerView recyclerView = this.mRecyclerView;
        // With no RecyclerView attached yet, the notice is sent at once.
        if (recyclerView == null || !recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        } else {
            this.mRecyclerView.post(new ObjectRunnable(this, 17));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return getItems().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull V holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem(holder, getItems().get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final V onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return (V) createViewHolder();
    }
}
