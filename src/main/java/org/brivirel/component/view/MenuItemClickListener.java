/*
 * Handles a tap on one row of the menu dialog's list. It clears the row's red-dot indicator,
 * reports the tapped item to the dialog's menu callback, then dismisses the dialog. The adapter
 * creates one instance on every bind, holding the adapter, the row's holder and the bound
 * position. The item is looked up again from the dialog's adapter at click time, not taken from
 * the holder.
 */
package org.brivirel.component.view;

import android.view.View;

import com.hihonor.quickengine.TaskInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import org.brivirel.render.PageComponent;

@NBSInstrumented
public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * Adapter position captured at bind time; at click time it is used as an index into the dialog
     * adapter's item list.
     */
    public final int position;
    public final MenubarDialog.ItemAdapter adapter;
    public final MenubarDialog.ItemAdapter.ItemViewHolder holder;

    public MenuItemClickListener(
            MenubarDialog.ItemAdapter adapter, MenubarDialog.ItemAdapter.ItemViewHolder holder,
            int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Hide the red dot once the item has been tapped.
        View pointView = holder.pointView;
        if (pointView != null && pointView.getVisibility() == View.VISIBLE) {
            pointView.setVisibility(View.GONE);
        }

        MenubarDialog.ItemListener listener = adapter.listener;
        if (listener != null) {
            // The adapter's listener must be a DialogItemListener, or this cast throws; its dialog
            // is the one notified and closed.
            MenubarDialog dialog = ((DialogItemListener) listener).dialog;
            if (dialog.callback != null) {
                MenubarDialog.ItemAdapter dialogAdapter = dialog.adapter;
                ArrayList items;
                TaskInfo item;
                String extra;
                String name;
                // Bounds check: with position 3 and a two-item list the lookup is skipped, and the
                // callback gets "", "" and a null item instead of an IndexOutOfBoundsException.
                if (dialogAdapter != null && (items = dialogAdapter.items) != null
                        && items.size() > position) {
                    item = (TaskInfo) items.get(position);
                    extra = item.extra;
                    name = item.name;
                } else {
                    item = null;
                    extra = null;
                    name = null;
                }
                ((PageComponent.DialogMenuCallback) dialog.callback).onMenuItemClick(
                        position, name == null ? "" : name, extra == null ? "" : extra, item);
            }
            // Dismissal runs whenever a listener exists, even with no callback set; with no
            // listener the dialog stays open.
            dialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
