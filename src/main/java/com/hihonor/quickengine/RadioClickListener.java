package com.hihonor.quickengine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.brivirel.honorcard.analyzer.views.tree.TreeAdapter;

/**
 * Click on a leaf row of the card analyzer's view tree (type 0). The row's node is looked up by
 * the holder's adapter position; a holder that is no longer bound (position -1) is ignored.
 * TreeAdapter.OnNodeItemClickListener declares no callback, so nothing is handed on.
 */
public final class RadioClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public RadioClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        TreeAdapter adapter = (TreeAdapter) target;
        RecyclerView.ViewHolder holder = (TreeAdapter.ItemViewHolder) payload;
        NBSActionInstrumentation.onClickEventEnter(view);
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1) {
            TreeNode<ViewItem> node = adapter.items.get(adapterPosition);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
