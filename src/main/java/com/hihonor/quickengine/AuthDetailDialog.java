/*
 * Shows an authorization detail dialog whose title and rows come from the example inside an
 * AuthDetailInfo. The constructor picks a layout by mode: 1 inflates a bottom-anchored sheet with
 * a back button, 2 inflates a centered card with a confirm view, and any other mode sets no
 * content. show() fills the title and a list adapter, wires the dismiss control for the mode, then
 * displays the dialog. onClick dismisses on either control. DetailItemAdapter turns each
 * DetailItem's key and value into a row and reuses rows through a tag holder.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.qqmini.sdk.R;

import java.util.ArrayList;

@NBSInstrumented
public final class AuthDetailDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    public final AuthDetailInfo authInfo;
    public ImageView backButton;
    public TextView confirmView;
    /**
     * Holds the chosen layout, 1 or 2. show() reads it to decide which control gets the click
     * listener.
     */
    public int layoutMode = 1;
    public ListView itemListView;
    public TextView titleView;

    /**
     * height and width apply only in mode 1 and only when height is positive. For example, height
     * 800 with width 1080 sizes the window, while height 0 keeps the default window size.
     */
    public AuthDetailDialog(@NonNull Activity hostActivity, AuthDetailInfo authDetailInfo, int height, int width, int mode) {
        super(hostActivity, R.style.mini_sdk_MiniAppAuthDetailDialog);
        this.activity = hostActivity;
        this.authInfo = authDetailInfo;
        // Touching outside also cancels the dialog, in addition to the back and confirm controls.
        setCanceledOnTouchOutside(true);
        this.layoutMode = mode;
        if (1 == mode) {
            View inflate = LayoutInflater.from(hostActivity).inflate(R.layout.mini_sdk_auth_detail_dialog, (ViewGroup) null);
            setContentView(inflate);
            this.backButton = (ImageView) inflate.findViewById(R.id.iv_auth_detail_back);
            this.titleView = (TextView) inflate.findViewById(R.id.tv_auth_detail_title);
            this.itemListView = (ListView) inflate.findViewById(R.id.lv_detail_items);
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                if (height > 0) {
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.height = height;
                    attributes.width = width;
                    window.setAttributes(attributes);
                }
            }
        } else if (2 == mode) {
            // The centered layout has no back button, so backButton stays null in this mode and
            // only confirmView gets a listener in show().
            View inflate = LayoutInflater.from(hostActivity).inflate(R.layout.mini_sdk_auth_detail_dialog_center, (ViewGroup) null);
            setContentView(inflate);
            this.titleView = (TextView) inflate.findViewById(R.id.tv_auth_detail_title);
            this.confirmView = (TextView) inflate.findViewById(R.id.tv_confirm);
            this.itemListView = (ListView) inflate.findViewById(R.id.lv_detail_items);
        }
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        // A click on any other view id leaves the dialog open.
        if (id == R.id.iv_auth_detail_back || id == R.id.tv_confirm) {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void show() {
        // With no info or no example, the views stay unfilled and no dismiss control is wired, but
        // the dialog is still shown.
        AuthDetailInfo authDetailInfo = this.authInfo;
        if (authDetailInfo != null) {
            DetailExample detailExample = authDetailInfo.example;
            if (detailExample != null) {
                this.titleView.setText(detailExample.title.get());
                if (this.itemListView != null) {
                    // Builds a new list from the contents, so the adapter holds its own list
                    // rather than the source collection.
                    ArrayList arrayList = new ArrayList<>(this.authInfo.example.contents.getItems());
                    DetailItemAdapter detailItemAdapter = new DetailItemAdapter();
                    detailItemAdapter.items = arrayList;
                    this.itemListView.setAdapter(detailItemAdapter);
                }
                // Each mode wires only the control that its own layout inflated.
                if (2 == this.layoutMode) {
                    this.confirmView.setOnClickListener(this);
                } else if (1 == this.layoutMode) {
                    this.backButton.setOnClickListener(this);
                }
            }
        }
        super.show();
    }

    /**
     * List adapter over the copied rows. items is assigned directly after construction instead of
     * being passed in.
     */
    public final class DetailItemAdapter extends BaseAdapter {
        public ArrayList<DetailItem> items = new ArrayList<>();

        @Override
        public final int getCount() {
            // A null list counts as empty instead of failing.
            ArrayList<DetailItem> arrayList = this.items;
            if (arrayList != null) {
                return arrayList.size();
            }
            return 0;
        }

        @Override
        public final Object getItem(int i) {
            // Out-of-range positions, negatives included, give null instead of throwing. getView
            // then returns the given convertView unchanged.
            if (i <= -1 || i >= this.items.size()) {
                return null;
            }
            return this.items.get(i);
        }

        @Override
        public final long getItemId(int i) {
            // Row positions serve as ids.
            return (long) i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            DetailItem detailItem = (DetailItem) getItem(i);
            if (detailItem != null) {
                ItemViewHolder holder;
                // A recycled row already carries its holder in the tag, set when the row was first
                // inflated below. So findViewById runs only once per row view.
                if (view != null) {
                    holder = (ItemViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(AuthDetailDialog.this.activity).inflate(R.layout.mini_sdk_auth_detail_dialog_item_layout, (ViewGroup) null);
                    holder = new ItemViewHolder(view);
                    view.setTag(holder);
                }
                holder.titleView.setText(detailItem.key.get());
                holder.descView.setText(detailItem.value.get());
            }
            return view;
        }

        /**
         * Caches the two text views of one row.
         */
        public final class ItemViewHolder {
            public final TextView titleView;
            public final TextView descView;

            public ItemViewHolder(View view) {
                this.titleView = (TextView) view.findViewById(R.id.detail_item_title);
                this.descView = (TextView) view.findViewById(R.id.detail_item_desc);
            }
        }
    }
}
