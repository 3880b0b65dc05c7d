/*
 * Models a collapsible group in a section list. The constructor takes the item children and the
 * optional header from the builder and points their parentGroup at this node. setExpanded records
 * the new state, reports a "change" event to the page, and then inserts or removes the group's
 * flattened rows in the adapter, which collectVisibleItems builds recursively. While the parent
 * group is collapsed, the adapter is left alone and pendingExpand marks the change as not yet
 * shown.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.brivirel.honorcard.component.Component;
import org.brivirel.honorcard.widgets.sectionlist.SectionGroup;
import org.brivirel.honorcard.widgets.sectionlist.SectionGroup$a;
import org.brivirel.honorcard.widgets.sectionlist.SectionHeader;
import org.brivirel.honorcard.widgets.sectionlist.SectionItem;

public final class SectionGroupNode extends BaseSectionNode {
    public SectionHeaderNode header;
    public SectionGroupNode.Listener listener;
    /**
     * Item nodes in builder order; the header is kept apart in header.
     */
    public final ArrayList children;
    public boolean expanded;
    /**
     * Set when the expanded state changed while the parent group was collapsed, so the rows were
     * not yet inserted or removed.
     */
    public boolean pendingExpand;

    public SectionGroupNode(SectionGroup.b builder) {
        super(builder);
        children = new ArrayList();
        org.brivirel.honorcard.component.f n = builder.n;
        int count = n.size();
        for (int index = 0; index < count; index++) {
            org.brivirel.honorcard.component.d child = n.a(index);
            // SectionHeader.a builders are skipped so the header never appears among children; it
            // is linked from builder.q below instead.
            if (child instanceof SectionItem.a && !(child instanceof SectionHeader.a)) {
                SectionItem.a itemBuilder = (SectionItem.a) child;
                children.add(itemBuilder.o);
                itemBuilder.o.parentGroup = this;
            }
        }
        SectionItem.a headerItem = builder.q;
        if (headerItem != null) {
            header = (SectionHeaderNode) headerItem.o;
            header.parentGroup = this;
        }
    }

    @Override
    public final boolean isExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean expanded) {
        // When the state is unchanged there is no map update, no event and no adapter change.
        if (this.expanded == expanded) {
            return;
        }
        if (this.expanded != expanded) {
            this.expanded = expanded;
            if (builder.e != null) {
                builder.e.put("expand", expanded);
            }
            if (listener != null) {
                SectionGroup$a groupListener = (SectionGroup$a) listener;
                HashMap map = new HashMap<>();
                // 2 reports an expanded group, 1 a collapsed one
                map.put("state", this.expanded ? 2 : 1);
                Component component = groupListener.this$0;
                component.e_3.l(component.getPageId(), component.getRef(), "change", map, null);
            }
        }
        // This runs for both directions: the state and event are already updated, but the rows
        // wait while the parent is collapsed.
        if (parentGroup != null && !parentGroup.expanded) {
            pendingExpand = true;
            return;
        }
        pendingExpand = false;
        if (expanded) {
            org.brivirel.honorcard.widgets.sectionlist.b adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            ArrayList items = collectVisibleItems();
            if (items.size() > 0) {
                // Rows go right after the header, or after the group itself when there is none; if
                // adapter.k gives 4, the first row lands at 5.
                int index = header != null
                        ? adapter.k(header) + 1
                        : adapter.k(this) + 1;
                if (index >= 0 && !items.isEmpty()) {
                    if (index >= 0 && index <= adapter.j().size()) {
                        // While adapter.f is computing layout, the insertion is posted through
                        // InsertItemsRunnable instead of changing the list mid-layout.
                        if (adapter.f.isComputingLayout()) {
                            adapter.f.post(
                                new InsertItemsRunnable(
                                    adapter, index, items));

                        } else {
                            // The list changes before the notification, with the same start and
                            // count; index 5 with 3 items announces positions 5 to 7.
                            adapter.j().addAll(index, items);
                            adapter.notifyItemRangeInserted(index, items.size());
                        }
                    }
                }
            }
        } else {
            ItemList itemList = getAdapter();
            if (itemList == null) {
                return;
            }
            ArrayList items = collectVisibleItems();
            if (items.size() > 0) {
                itemList.removeItems(items);
            }
        }
    }

    @NonNull
    public final ArrayList collectVisibleItems() {
        ArrayList items = new ArrayList();
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            BaseSectionNode child = (BaseSectionNode) iterator.next();
            items.add(child);
            if (child instanceof SectionGroupNode) {
                SectionGroupNode group = (SectionGroupNode) child;
                if (group.header != null) {
                    items.add(group.header);
                }
                if (child.isExpanded()) {
                    // Nested rows are skipped only when this node's parentGroup and this node are
                    // both pendingExpand; if the parent is not pending, this node's flag is
                    // cleared. These checks read this node, not the child.
                    boolean waiting = false;
                    if (parentGroup != null) {
                        if (!parentGroup.pendingExpand) {
                            pendingExpand = false;
                        } else {
                            waiting = pendingExpand;
                        }
                    }
                    if (!waiting) {
                        items.addAll(group.collectVisibleItems());
                    }
                }
            }
        }
        return items;
    }

    public interface Listener {
    }
}
