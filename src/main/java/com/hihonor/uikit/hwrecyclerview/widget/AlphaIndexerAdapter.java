/*
 * Wraps each list item in a container layout that carries a section header and returns a holder
 * around that container. Enable and disable set a flag that isEnabled reads back, while prepare
 * and release do nothing. The section-index queries report no sections: the section list is null
 * and both lookups give -1. Binding tags the row with its position and then hands the holder to
 * the parent card adapter.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.quickengine.Switchable;
import com.hihonor.uikit.hwrecyclerview.R;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * HnAbsCardAdapter（Recycler.Adapter）的子类
 */
@NBSInstrumented
public final class AlphaIndexerAdapter<VH extends RecyclerView.ViewHolder> extends HnAbsCardAdapter implements Switchable, AlphaIndexScroller.OverlayListener {
    /**
     * Starts false by default. Only enable and disable change it.
     */
    public boolean enabled;

    /**
     * 带分组标题容器的ViewHolder
     */
    public static final class AlphaIndexerViewHolder<VH> extends RecyclerView.ViewHolder {
        /**
         * Left null by onCreateViewHolder for every holder it creates.
         */
        public VH item;

        public AlphaIndexerViewHolder(TextView textView, View view) {
            super(view);
            TextView sectionText = (TextView) view.findViewById(R.id.section_text);
        }
    }

    @Override
    public final void enable() {
        enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void refresh() {
        throw null;
    }

    @Override
    public final void prepare() {

    }

    @Override
    public final void disable() {
        enabled = false;
    }

    @Override
    public final void release() {

    }

    @Override
    public final Object[] getSections() {
        // Callers get null rather than an empty array, so there are no sections to index.
        return null;
    }

    @Override
    public final int getPositionForSection(int i) {
        // Returns -1 for any section, which means no position matches.
        return -1;
    }

    @Override
    public final int getSectionForPosition(int i) {
        return -1;
    }

    /**
     * 创建viewHolder
     * 将内容视图放入带分组标题的容器中，产生一个{@link AlphaIndexerViewHolder}
     *
     * @param parent RecyclerView中的父视图
     * @param viewType RecyclerView的viewtype
     * @return 被包裹完成的ViewHolder
     */
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves the container detached, because RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwrecyclerview_alpha_list_item_container_and_header, parent, false);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(0, parent, false);
        TextView textView = (TextView) itemView.findViewById(0);
        // The content view goes into the inner container only when the inflated layout is an
        // AlphaIndexerRecyclerItemView. Otherwise the holder wraps the bare container.
        if (view instanceof AlphaIndexerRecyclerItemView) {
            ((AlphaIndexerRecyclerItemView)view).getInnerViewContainer().addView(itemView);
            AlphaIndexerViewHolder<VH> holder = new AlphaIndexerViewHolder<>(textView, view);
            holder.item = null;
            return holder;
        }

        AlphaIndexerViewHolder<VH> holder = new AlphaIndexerViewHolder<>(textView, view);
        holder.item = null;
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the holder with its position before the superclass binds it.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        if (holder instanceof AlphaIndexerAdapter.AlphaIndexerViewHolder) {
        }

        super.onBindViewHolder((VH)holder, position);
    }

    @Override
    public final boolean isCardEffectEnable() {
        // Reports the card effect as off.
        return false;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    @Override
    public final int getGroupId(int position) {
        // Puts every position in group 0.
        return 0;
    }
}
