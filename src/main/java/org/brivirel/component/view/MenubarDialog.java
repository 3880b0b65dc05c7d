/*
 * Menu dialog with a fixed layout and dialog theme. The constructor loads two localized hint
 * strings, one for location use and one for recording use, and callers switch the hint row between
 * them with updateHint. The inner ItemAdapter binds TaskInfo rows into a recycler list, reading
 * two integer fields of each TaskInfo as drawable resource ids. It attaches a
 * MenuItemClickListener to every row, which reaches back to this dialog's callback and dismisses
 * it. View fields start null and each update skips views that are still null. As a UI config
 * listener, the dialog reloads the about icon when the day/night mode changes.
 */
package org.brivirel.component.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.quickengine.ConfigState;
import com.hihonor.quickengine.HosSdkManager;
import com.hihonor.quickengine.TaskInfo;
import com.hihonor.quickengine.UiConfigManager;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import org.brivirel.component.recent.widget.RecallDialog;
import org.brivirel.common.utils.AppContextUtils;
import org.brivirel.component.recent.widget.RecentServicesGroupFrameLayout;
import org.brivirel.component.recent.widget.RecentServicesNullFrameLayout;
import org.brivirel.runtime.HonorAppServiceProvider;
import org.brivirel.runtime.R;

public final class MenubarDialog extends Dialog implements UiConfigManager.ConfigListener {
    public HwTextView titleView = null;
    public HwButton actionButton = null;
    public HwImageView iconView = null;
    public HwImageView hintImageView = null;
    public HwImageView aboutIconView = null;
    public HwTextView hintTextView = null;
    public LinearLayout topLayout = null;
    public LinearLayout bottomLayout = null;
    /**
     * Receives item taps. MenuItemClickListener casts it to PageComponent.DialogMenuCallback, so
     * any other implementation fails at click time; it is skipped while null.
     */
    public MenuCallback callback = null;
    public LinearLayout contentLayout;
    public HwRecyclerView recyclerView = null;
    /**
     * When building callback arguments, the click listener reads items from this adapter, not from
     * the adapter that bound the row.
     */
    public ItemAdapter adapter = null;
    public final ArrayList items = new ArrayList<>();
    /**
     * Both hint strings start empty and are replaced in the constructor; updateHint shows them for
     * types 1 and 2.
     */
    public String locationText = "";
    public String recordText = "";

    public HosSdkManager recentServiceManager;

    public HonorAppServiceProvider.ServicePageGroup providerInfo;

    public RecentServicesGroupFrameLayout groupLayout;
    public RecentServicesNullFrameLayout nullLayout;
    public HonorAppServiceProvider appServiceProvider;
    public RecallDialog.DismissListener recentServicesListener;
    public RecallDialog recentServicesView;
    public TaskInfo selectedItem;
    public HwTextView emptyTitleView;


    public MenubarDialog(@NonNull Context context) {
        super(context, R.style.HapTheme_Dialog);

        // The layout is inflated once here; the constructor assigns none of the view fields from
        // it, so they stay null until set.
        this.setContentView(R.layout.titlebarnew_dialog_view);

        locationText = getContext().getResources().getString(
                R.string.menubar_dlg_using_location);
        recordText = getContext().getResources().getString(
                R.string.menubar_dlg_using_record);
    }

    /**
     * The changed flag is ignored; the method compares uiMode with lastUiMode itself.
     */
    @Override
    public final void onConfigChanged(ConfigState configState, boolean changed) {
        // Only refresh the icon when the mode changed and the app does not force a night mode.
        if (configState.uiMode != configState.lastUiMode
                && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES
                && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            if (!(aboutIconView == null)) {
                aboutIconView.setImageResource(
                        com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_about);
            }
        }
    }


    /**
     * Unwraps a single level: for a ContextWrapper it returns getBaseContext(), which may itself
     * be a wrapper. Any other context is returned unchanged.
     */
    public final Context unwrapContext() {
        Context context = getContext();

        if (context instanceof ContextWrapper) {
            return ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {

            return (Activity) context;
        }
        return context;
    }

    /**
     * Type 1 shows the location text with a map image and type 2 the record text with a voice
     * image. Any other value, for example 0, clears both the text and the image.
     */
    public final void updateHint(int type) {
        StringBuilder hint = new StringBuilder();
        if (type == 1) {
            hint.append(locationText);
            if (!(hintTextView == null)) {
                hintTextView.setText(hint.toString());
            }
            if (!(hintImageView == null)) {
                hintImageView.setImageDrawable(getContext().getResources().getDrawable(
                        R.drawable.menubar_map_img));
            }
        } else if (type == 2) {
            hint.append(recordText);
            if (!(hintTextView == null)) {
                hintTextView.setText(hint.toString());
            }
            if (!(hintImageView == null)) {
                hintImageView.setImageDrawable(getContext().getResources().getDrawable(
                        R.drawable.menubar_voice_img));
            }
        } else {
            if (!(hintTextView == null)) {
                hintTextView.setText("");
            }
            if (!(hintImageView == null)) {
                hintImageView.setImageDrawable(null);
            }
        }
    }

    public interface MenuCallback {

    }

    public interface ItemListener {

    }

    @NBSInstrumented
    public final class ItemAdapter extends RecyclerView.Adapter {
        /**
         * The adapter's own list: the constructor copies the given elements, so later changes to
         * the caller's list do not show here. A null list gives an empty adapter.
         */
        public final ArrayList items = new ArrayList<>();
        public final Context context;
        /**
         * Not set by the constructor. While it is null, a tap only hides the row's dot and the
         * dialog stays open.
         */
        public ItemListener listener;

        public ItemAdapter(Context context, ArrayList items) {
            this.context = context;

            this.items.clear();

            if (items != null) {
                this.items.addAll(items);
            }
        }

        @Override
        public final int getItemCount() {

            return items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                @SuppressLint("RecyclerView") int position) {
            NBSActionInstrumentation.setRowTagForList(holder, position);
            ItemViewHolder itemHolder = null;

            itemHolder = (ItemViewHolder) holder;

            // For a position past the end or a null item nothing is rebound, so a recycled holder
            // keeps its earlier content; only its click listener is replaced.
            if (position < items.size()) {
                TaskInfo item = (TaskInfo) items.get(position);
                if (item != null) {
                    Context ctx = this.context;
                    AppContextUtils.init(ctx);

                    itemHolder.titleView.setText(item.name);

                    // item.type is used as a drawable resource id; 0 is never a valid id, so it
                    // means no icon.
                    if (item.type != 0) {
                        Drawable iconDrawable = ctx.getResources().getDrawable(item.type);
                        itemHolder.iconView.setImageDrawable(iconDrawable);
                    } else {
                        itemHolder.iconView.setImageDrawable(null);
                    }

                    // The enabled flag drives the red dot. A tap hides the dot, but the next bind
                    // shows it again if the item is still enabled.
                    if (item.enabled) {
                        itemHolder.pointView.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.pointView.setVisibility(View.GONE);
                    }
                    // item.duration is likewise used as a drawable resource id, here for the row
                    // background; 0 clears it.
                    if (item.duration != 0) {
                        Drawable backgroundDrawable = ctx.getResources()
                                .getDrawable(item.duration);
                        itemHolder.backgroundLayout.setBackground(backgroundDrawable);
                    } else {
                        itemHolder.backgroundLayout.setBackground(null);
                    }
                }
            }
            // A new listener on every bind captures the current position and replaces the listener
            // left from the holder's previous bind.
            itemHolder.itemView.setOnClickListener(
                    new MenuItemClickListener(this, itemHolder, position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context ctx = this.context;
            // Inflated with attachToRoot false so the RecyclerView attaches the row view itself.
            View v = LayoutInflater.from(ctx).inflate(R.layout.dialog_itemnew_view, parent, false);
            return new ItemViewHolder(v);
        }

        /**
         * Caches the row's four views so findViewById runs once per inflated row, not on every
         * bind.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {

            public final HwImageView iconView;
            public final HwTextView titleView;
            public final HwImageView pointView;
            public final LinearLayout backgroundLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);

                iconView = itemView.findViewById(R.id.titlebar_dialog_item_image);
                titleView = itemView.findViewById(R.id.title_item_tv);
                // The title color is fixed to black here and does not follow the day/night mode.
                titleView.setTextColor(Color.BLACK);
                pointView = itemView.findViewById(
                        R.id.menubar_item_point_iv);
                backgroundLayout = itemView.findViewById(R.id.ll_dialog_item_bg);
            }
        }
    }
}
