/*
 * Turns a flat list of tree nodes into two kinds of rows: leaves that show only text, and groups
 * that show an arrow and text. Each row is indented by its depth, which is found by walking parent
 * links, and leaves sit a further 22dp to the right. Clicks on leaf rows, group arrows and group
 * labels go to listener objects built once per holder in onCreateViewHolder, each given this
 * adapter and the holder. The node list is set from outside through items.
 */
package org.brivirel.honorcard.analyzer.views.tree;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.quickengine.TreeNode;
import com.hihonor.quickengine.RadioClickListener;
import com.hihonor.quickengine.ClickDispatcher3;
import com.hihonor.quickengine.TreeNodeToggleListener;
import com.hihonor.quickengine.ViewItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Objects;

import org.brivirel.honorcard.common.utils.DisplayUtil;
import org.brivirel.honorcard.runtime.R;

@NBSInstrumented
public final class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Nodes in display order; null counts as empty.
     */
    public List<TreeNode<ViewItem>> items;

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the adapter sit attached before any data is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the node's children list, not on whether the node is
        // expanded.
        TreeNode<ViewItem> node = items.get(position);
        // 2: leaf item, 1: group with children
        return node.children == null || node.children.isEmpty() ? 2 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than 2 inflates a group row.
        if (viewType == 2) {
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.card_layout_analyzer_tree_item, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            // The whole leaf row is clickable, through a RadioClickListener built with 0, this
            // adapter and the holder.
            itemViewHolder.itemView.setOnClickListener(new RadioClickListener(0, this, itemViewHolder));
            viewHolder = itemViewHolder;
        } else {
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.card_layout_analyzer_tree_group, parent, false);
            GroupViewHolder groupViewHolder = new GroupViewHolder(view);
            viewHolder = groupViewHolder;

            ImageView toggle = groupViewHolder.arrowView;
            TextView contentView = groupViewHolder.contentView;

            // The arrow and the label get separate listeners, each built with this adapter and the
            // same holder.
            TreeNodeToggleListener toggleListener = new TreeNodeToggleListener(this, groupViewHolder);
            toggle.setOnClickListener(toggleListener);

            ClickDispatcher3 listener = new ClickDispatcher3(1, this, groupViewHolder);
            contentView.setOnClickListener(listener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the holder with its position for instrumentation before any binding.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        TreeNode<ViewItem> node = items.get(position);
        // The holder's class picks the branch; it matches the node because getItemViewType chose
        // that holder type.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ViewItem item = node.data;
            View view = holder.itemView;
            TextView contentView = viewHolder.contentView;
            contentView.setText(item.name);
            // The depth is the number of parent links up to the root, so a root node has level 0.
            int level = 0;
            TreeNode<ViewItem> parent = node;
            while ((parent = parent.parent) != null) {
                level++;
            }
            // Example: a leaf two levels deep gets 5 * 2 + 22 = 32dp of left margin, converted to
            // pixels.
            int leftStart =
                    DisplayUtil.dip2Pixel(
                            holder.itemView.getContext(), 5 * level + 22);
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // A freshly inflated view may lack layout params; they are created so the margin can
            // be set.
            if (layoutParams == null) {
                layoutParams =
                        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
            }
            layoutParams.leftMargin = leftStart;
            // A margin change only takes effect after a new layout.
            view.requestLayout();
        } else {
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            ViewItem item = node.data;
            View view = holder.itemView;
            // The arrow image follows node.expanded on every bind, so a reused holder never shows
            // a stale arrow.
            boolean groupExpanded = node.expanded;
            ImageView arrow = viewHolder.arrowView;
            if (groupExpanded) {
                arrow.setImageResource(R.drawable.analyzer_arrow_down);
            } else {
                arrow.setImageResource(R.drawable.analyzer_arrow_right);
            }
            TextView contentView = viewHolder.contentView;
            contentView.setText(item.name);
            int level = 0;
            TreeNode<ViewItem> parent = node;
            while ((parent = parent.parent) != null) {
                level++;
            }
            // Groups get only 5dp per level: at depth 2 that is 10dp, against 32dp for a leaf at
            // the same depth.
            int leftStart =
                    DisplayUtil.dip2Pixel(holder.itemView.getContext(), 5 * level);
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams =
                        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
            }
            layoutParams.leftMargin = leftStart;
            view.requestLayout();
        }
        if (Objects.equals(node, null)) {
            holder.itemView.setBackgroundColor(0x99456FFF);
        } else {
            // Setting the background on every bind clears any colour a reused holder still
            // carries.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public interface OnNodeItemClickListener {
    }

    /**
     * Leaf holder that caches the text view from the item layout.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final TextView contentView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentView = itemView.findViewById(R.id.analyzer_tree_item_content);
        }
    }

    /**
     * Group holder that caches the arrow and label views, so binding needs no view lookups.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {

        public static final int viewType = 0;

        public final ImageView arrowView;
        public final TextView contentView;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            this.arrowView = itemView.findViewById(R.id.analyzer_tree_group_arrow);
            this.contentView = itemView.findViewById(R.id.analyzer_tree_group_content);
        }
    }
}
