/*
 * Expands or collapses a node in the adapter's flat row list. Collapsing removes every descendant
 * row. Expanding inserts right after the node only the descendants that have no collapsed node
 * between them and it, then the arrow icon and the expanded flag flip.
 */
package com.hihonor.quickengine;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

import org.brivirel.honorcard.analyzer.views.tree.TreeAdapter;
import org.brivirel.honorcard.runtime.R;

public final class TreeNodeToggleListener implements View.OnClickListener {
    public final TreeAdapter adapter;
    public final TreeAdapter.GroupViewHolder holder;

    public TreeNodeToggleListener(TreeAdapter treeAdapter, TreeAdapter.GroupViewHolder groupViewHolder) {
        this.adapter = treeAdapter;
        this.holder = groupViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TreeAdapter tree = this.adapter;
        tree.getClass();
        NBSActionInstrumentation.onClickEventEnter(view);
        TreeAdapter.GroupViewHolder holder = this.holder;
        int adapterPosition = holder.getAdapterPosition();
        // At -1 the holder has no position, so neither the rows, the icon nor the flag change.
        if (adapterPosition != -1) {
            TreeNode<ViewItem> it = tree.items.get(adapterPosition);
            ImageView imageView = holder.arrowView;
            if (it.expanded) {
                ArrayList<TreeNode<ViewItem>> children = it.getDescendants();
                if (children.size() > 0) {
                    // removeAll clears every descendant row, visible or not, and then the whole
                    // list is refreshed.
                    tree.items.removeAll(children);
                    tree.notifyDataSetChanged();
                }
                imageView.setImageResource(R.drawable.analyzer_arrow_right);
            } else {
                ArrayList<TreeNode<ViewItem>> children = new ArrayList<>(it.getDescendants());
                // For node A with children B (expanded, with child C) and D (collapsed, with child
                // E), the copy holds B, C, D and E. E is dropped, so B, C and D are inserted below
                // A.
                for (TreeNode<ViewItem> child : (ArrayList<TreeNode<ViewItem>>) it.getDescendants()) {
                    if (!child.expanded) {
                        children.removeAll(child.getDescendants());
                    }
                }
                if (children.size() > 0) {
                    tree.items.addAll(adapterPosition + 1, children);
                    tree.notifyItemRangeInserted(adapterPosition + 1, children.size());
                }
                imageView.setImageResource(R.drawable.analyzer_arrow_down);
            }
            it.expanded = !it.expanded;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
