/*
 * Shows the ItemModel entries of the inherited items list as RecyclerView rows built from one
 * layout resource. onCreateViewHolder inflates a row and wraps it in an ItemViewHolder, which
 * looks up the child views once and wires the action button. onBindViewHolder then copies the
 * model at each position into those views and stores the model on the holder. The click listener
 * holds the holder itself, so on a click it sees whichever item was bound last.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class ItemListAdapter extends BaseItemAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The final false leaves the view detached, because RecyclerView attaches rows itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(2131493036, parent, false);
        return new ItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tags the row for the instrumentation library before any binding takes place.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Kept on the holder so the button listener can reach the bound model; recycling a row
        // replaces it.
        itemHolder.item = items.get(position);
        String itemTitle = itemHolder.item.title;
        // A null or empty title falls back to the name, e.g. title "" and name "Chess" shows
        // "Chess".
        if (TextUtils.isEmpty(itemTitle)) itemTitle = itemHolder.item.name;
        itemHolder.titleView.setText(itemTitle);

        String itemSubTitle = itemHolder.item.subtitle;
        itemHolder.subtitleView.setText(itemSubTitle);

        // The price is shown exactly as String.valueOf renders the field, with no rounding or
        // currency formatting.
        String itemPrice = String.valueOf(itemHolder.item.price);
        itemHolder.priceView.setText(itemPrice);

        String itemDes = itemHolder.item.description;
        itemHolder.descriptionView.setText(itemDes);

        // INVISIBLE keeps the badge's space in the layout, so rows line up whether or not a badge
        // shows.
        int visibility = itemHolder.item.showBadge ? View.VISIBLE : View.INVISIBLE;
        itemHolder.badgeView.setVisibility(visibility);

        int typeButton = itemHolder.item.buttonType;
        // Only buttonType 2 selects the alternate label; every other value, including 0, uses the
        // default label.
        if (typeButton == 2) {
            itemHolder.actionButton.setText(2131820738);
        } else {
            itemHolder.actionButton.setText(2131820737);
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        public final HwTextView titleView;

        public final HwTextView subtitleView;

        public final HwTextView priceView;

        public final HwTextView descriptionView;

        public final HwTextView badgeView;

        public final HwButton actionButton;

        public ItemModel item;

        public ItemViewHolder(View view) {
            super(view);
            rootView = view;
            titleView = view.findViewById(R.id.title);
            subtitleView = view.findViewById(R.id.subtitle);
            priceView = view.findViewById(R.id.price);
            descriptionView = view.findViewById(R.id.description);
            badgeView = view.findViewById(R.id.badge);
            // Hidden until a bind decides the badge state.
            badgeView.setVisibility(View.INVISIBLE);
            actionButton = view.findViewById(R.id.action_button);
            // The listener receives the holder rather than an item, so one listener serves each
            // item bound into this row.
            actionButton.setOnClickListener(
                new QuickAppLaunchListener(this));
        }

        @Override
        public String toString() {
            // Adds the shown title for easier debugging output.
            return super.toString() + " '" + titleView.getText() + "'";
        }
    }
}
