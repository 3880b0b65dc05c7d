/*
 * Lets one listener class serve two click sites. The stored type code chooses the action at click
 * time, and the two Object fields are cast to whatever that action needs.
 */
package com.hihonor.quickengine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.adsdk.base.widget.base.AdRootView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.brivirel.honorcard.analyzer.views.tree.TreeAdapter;

public final class ClickDispatcher3 implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ClickDispatcher3(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object first = this.first;
        Object second = this.second;
        // Type 0 forwards the click on an AdRootView's start button to its listener. Any other
        // value treats first and second as a tree adapter and its group holder.
        switch (type) {
            case 0:
                ((View.OnClickListener) second).onClick(view);
                return;
            default: {
                TreeAdapter adapter = (TreeAdapter) first;
                RecyclerView.ViewHolder holder = (TreeAdapter.GroupViewHolder) second;
                NBSActionInstrumentation.onClickEventEnter(view);
                int adapterPosition = holder.getAdapterPosition();
                // -1 is RecyclerView's NO_POSITION, meaning the holder is not bound, so the
                // adapter's item list is not indexed.
                if (adapterPosition != -1) {
                    TreeNode<ViewItem> node = adapter.items.get(adapterPosition);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }
}
