/*
 * Turns a list of CardItem entries into the rows of a card editor inside a RecyclerView: an
 * optional header row, free-text rows with length checks, colour or gradient choice rows, and
 * image choice rows. The constructor converts every dp constant to whole pixels once from the
 * screen density, and the view holders read those fields when they build their widgets. When
 * headerView is set, every adapter position is one higher than its index in items, and
 * getItemCount, getItemViewType and onBindViewHolder all apply that shift. Text rows report
 * whether the current length may be saved through updateSaveEnabled on the listener. Choice rows
 * rebuild their radio buttons on every bind, and image rows share decoded bitmaps through
 * imageCache.
 */
package com.hihonor.quickengine.card.editable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.quickengine.BitmapLog;
import com.hihonor.quickengine.GlobalContextHolder;
import com.hihonor.quickengine.card.editable.selector.BitmapNoneRadioButton;
import com.hihonor.quickengine.card.editable.selector.BitmapRadioButton;
import com.hihonor.quickengine.card.editable.selector.ShapeHelper;
import com.hihonor.quickengine.CardItem;
import com.hihonor.quickengine.ChoiceOption;
import com.hihonor.quickengine.CloseUtils;
import com.hihonor.quickengine.DrawableBuilder;
import com.hihonor.quickengine.GradientSpec;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.qqmini.union.ad.R;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.brivirel.honorcard.runtime.HapEngine;

/**
 * Adapter for card in editing
 */
@NBSInstrumented
public final class EditableCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Widget width
     */
    private static final float SMALL_ITEM_SIZE = 48;

    /**
     * Sizes and margins below are in dp and become pixels only in the constructor; for example 2.5
     * dp at density 3 becomes (int)(7.5 + 0.5) = 8 px.
     */
    private static final float SMALL_ITEM_MARGIN = 2.5f;

    private static final float LARGE_ITEM_SIZE = 43;

    private static final float BITMAP_ITEM_SIZE = 85;

    private static final float BITMAP_ITEM_MARGIN = 2.5f;

    /**
     * border width
     */
    private static final float STROKE_WIDTH_SMALL = 1.5f;

    /**
     * Most stroke widths are 1.5 dp, which is 3 px at density 2 and 5 px at density 3; the thin
     * stroke is 1 dp, which is 2 px at density 2.
     */
    private static final float STROKE_WIDTH_BITMAP = 1.5f;
    private static final float STROKE_WIDTH_MEDIUM = 1.5f;
    private static final float STROKE_WIDTH_THIN = 1.0f;
    private static final float STROKE_WIDTH_LARGE = 1.5f;
    private static final float STROKE_WIDTH_WIDE = 1.5f;

    /**
     * Border radius
     */
    private static final float CORNER_RADIUS_BITMAP = 8;
    /**
     * Corner radii in dp; several of their pixel values are also used below as inner paddings and
     * as a stroke width, not only as radii.
     */
    private static final float CORNER_RADIUS_MEDIUM = 4;
    private static final float CORNER_RADIUS_SMALL = 3;
    private static final float CORNER_RADIUS_TINY = 4;
    private static final float CORNER_RADIUS_ROUND = 8;

    /**
     * Screen density
     */
    public final float density;

    /**
     * Context
     */
    public final Context context;

    /**
     * Quick applicatoins pkgName
     */
    public final String pkgName;

    /**
     * Listener for the save state of the edited values
     */
    public final EditableCardActivity.ClientCallback listener;

    /**
     * Pixel sizes derived once in the constructor from the dp constants and the density; they do
     * not change if the density changes later.
     */
    public final int smallItemSize;
    public final int smallItemMargin;
    public final int largeItemSize;
    public final int bitmapItemSize;
    public final int bitmapItemMargin;

    /**
     * Pixel stroke widths; strokeWidthWide also serves as the outer padding of the large choice
     * buttons.
     */
    public final int strokeWidthSmall;
    public final int strokeWidthBitmap;
    public final int strokeWidthMedium;
    public final int strokeWidthThin;
    public final int strokeWidthLarge;
    public final int strokeWidthWide;

    /**
     * Pixel corner radii; cornerRadiusMedium and cornerRadiusSmall are also used as paddings, and
     * cornerRadiusSmall as a band stroke width.
     */
    public final int cornerRadiusBitmap;
    public final int cornerRadiusMedium;
    public final int cornerRadiusSmall;
    public final int cornerRadiusTiny;
    public final int cornerRadiusRound;

    /*
     * Data set in editing
     */
    public final List<CardItem> items;

    /**
     * When non-null, this view is shown at adapter position 0 with view type 0, and every item
     * moves down one position; the count, type and bind methods read it on each call, so changing
     * it changes the whole position mapping.
     */
    public View headerView = null;

    /**
     * Raw map from an image option's path to a SoftReference of its decoded Bitmap. It is created
     * lazily by BitmapOptionHolder.bind and shared by every image row, and the garbage collector
     * may clear its entries, which makes the next bind decode the image again.
     */
    public HashMap imageCache;

    /**
     * Only the fields are set here; rows are built later by the RecyclerView through
     * onCreateViewHolder and onBindViewHolder.
     */
    public EditableCardAdapter(Context context, String pkgName, ArrayList<CardItem> items,
                               EditableComponentListener listener) {
        this.context = context;
        this.pkgName = pkgName;
        this.listener = listener;
        density = context.getResources().getDisplayMetrics().density;
        // A null list becomes an empty one, so getItemCount and the index lookups never see null.
        this.items = items != null ? items : new ArrayList<>();
        // Side effect: each new adapter replaces the shared static application context with the
        // one from this context.
        GlobalContextHolder.appContext = context.getApplicationContext();
        // These conversions read density, so they must come after density is assigned above;
        // placed earlier they would all give 0 (for example, 0 * 48 + 0.5 truncates to 0).
        this.smallItemSize = dpToPx(SMALL_ITEM_SIZE);
        this.smallItemMargin = dpToPx(SMALL_ITEM_MARGIN);
        this.largeItemSize = dpToPx(LARGE_ITEM_SIZE);
        this.bitmapItemSize = dpToPx(BITMAP_ITEM_SIZE);
        this.bitmapItemMargin = dpToPx(BITMAP_ITEM_MARGIN);

        this.strokeWidthSmall = dpToPx(STROKE_WIDTH_SMALL);
        this.strokeWidthBitmap = dpToPx(STROKE_WIDTH_BITMAP);
        this.cornerRadiusBitmap = dpToPx(CORNER_RADIUS_BITMAP);
        this.strokeWidthMedium = dpToPx(STROKE_WIDTH_MEDIUM);
        this.cornerRadiusMedium = dpToPx(CORNER_RADIUS_MEDIUM);
        this.strokeWidthThin = dpToPx(STROKE_WIDTH_THIN);
        this.strokeWidthLarge = dpToPx(STROKE_WIDTH_LARGE);
        this.strokeWidthWide = dpToPx(STROKE_WIDTH_WIDE);
        this.cornerRadiusSmall = dpToPx(CORNER_RADIUS_SMALL);
        this.cornerRadiusTiny = dpToPx(CORNER_RADIUS_TINY);
        this.cornerRadiusRound = dpToPx(CORNER_RADIUS_ROUND);
    }

    /**
     * Converts dp units to pixel units
     */
    public final int dpToPx(float dp) {
        // Adds 0.5 before truncating, so positive values round to the nearest pixel: 1.5 dp at
        // density 2.75 gives 4.125 + 0.5 = 4.625, which becomes 4 px.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public final int getItemCount() {
        // With a header the count is one higher than the number of items; for example, 3 items and
        // a header give 4 rows.
        if (headerView == null) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 0 is kept for the header, and only position 0 gets it while a header exists.
        if (headerView != null && position == 0) {
            return 0;
        }
        // Turns the adapter position into an index in items; with a header, position 1 maps to
        // items[0].
        int status = headerView != null ? position - 1 : position;
        CardItem item = items.get(status);
        // A null item or a negative type gives -1, which onCreateViewHolder sends to the
        // text-input branch.
        if (item != null && item.viewType.type >= 0) {
            return item.viewType.type;
        } else {
            return -1;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the header, types 2 and 3 are colour choices, types 4 and 5 are image choices,
        // and every other value (including -1 and 1) gets the text-input layout.
        if (viewType == 0) {
            return new EmptyViewHolder(headerView);
        } else if (viewType == 2 || viewType == 3) {
            // color options; type 2 uses the compact variant
            View view = LayoutInflater.from(context).inflate(2131493027, parent, false);
            // The variant is 1 for type 2 and 0 for type 3; it picks the button size and margins
            // and is passed on as the shape type of each drawable.
            return new RadioOptionHolder(view, viewType == 2 ? 1 : 0);
        } else if (viewType == 4 || viewType == 5) {
            // image options; type 4 uses the compact variant
            View view = LayoutInflater.from(context).inflate(2131493028, parent, false);
            return new BitmapOptionHolder(view, viewType == 4 ? 1 : 0);
        } else {
            View view = LayoutInflater.from(context).inflate(2131493029, parent, false);
            return new EditTextHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the row with its position for the list instrumentation before any binding happens.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // Any exception thrown while binding is logged and swallowed, so a bad item leaves its row
        // partly filled or showing old content instead of crashing the list.
        try {
            // The header row is shown as given and is never bound to an item.
            if (getItemViewType(position) == 0) {
                return;
            }
            // Same shift as getItemViewType; the cast works because every non-header holder built
            // in onCreateViewHolder extends BaseViewHolder.
            int index = this.headerView != null ? position - 1 : position;
            ((BaseViewHolder) holder).bind(this.items.get(index));
        } catch (Exception e) {
            BitmapLog.log("Editable.Adapter", "Error of set data");
        }
    }

    /**
     * Holds the header view as it is; it has no title or option group and is skipped in
     * onBindViewHolder.
     */
    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Base for every row holder that shows a card item: it finds the title and option group and
     * sets the title text.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * The adapter that holds this view holder.
         */
        public final EditableCardAdapter adapter = EditableCardAdapter.this;
        /**
         * Component Title
         */
        public final TextView titleView;
        /**
         * container for component value option
         */
        public final RadioGroup optionGroup;

        /**
         * Each row layout must contain the title view, because setMaxEms is called on it right
         * away and a null lookup would throw; the option group may be absent, as in the text-input
         * layout, which does not use it.
         */
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(2131297935);
            this.optionGroup = itemView.findViewById(2131297716);
            // Limits the title's width to 11 ems.
            this.titleView.setMaxEms(11);
        }

        /**
         * Subclasses override this and set the title themselves.
         */
        public void bind(CardItem item) {
            this.titleView.setText(item.title);
        }
    }

    /**
     * ViewHolder for text input
     */
    public final class EditTextHolder extends BaseViewHolder {
        /**
         * Editor for input, which is always used in this layout
         */
        public final HwEditText editText;
        /**
         * Counter for validate input
         */
        public final HwTextView counterView;

        public EditTextHolder(@NonNull View itemView) {
            super(itemView);
            this.editText = itemView.findViewById(2131296860);
            this.counterView = itemView.findViewById(2131297930);
        }

        @Override
        public final void bind(CardItem item) {
            // A recycled holder still carries the watcher from its previous item in the EditText
            // tag. It is removed and focus cleared before the setText calls below, so those calls
            // never reach a watcher bound to a different item.
            titleView.setText(item.title);
            // remove text watcher
            if (editText.getTag() instanceof TextWatcher) {
                TextWatcher watcher = (TextWatcher) editText.getTag();
                editText.removeTextChangedListener(watcher);
                editText.clearFocus();
            }
            // Length of the stored value before any truncation; the counter uses this length even
            // when the text shown is cut to max. item.value must not be null here.
            final int len = item.value.length();
            if (item.validation != null) {
                counterView.setVisibility(View.VISIBLE);
                Integer min = item.validation.min;
                if (min != null) {
                    min = min.intValue();
                }
                // Without a max, Integer.MAX_VALUE makes the length filter below place no real
                // limit.
                Integer max = Integer.MAX_VALUE;
                if (item.validation.max != null) {
                    max = item.validation.max.intValue();
                }
                // Gets the raw, possibly null bounds rather than the MAX_VALUE default, so
                // updateCounter can tell that no max was given.
                updateCounter(item.key, len, item.validation.min, item.validation.max);
                InputFilter lengthFilter = new InputFilter.LengthFilter(max);
                editText.setFilters(new InputFilter[]{lengthFilter});
                // A stored value longer than max is shown cut down: "abcdef" with max 4 shows
                // "abcd" with the cursor after the fourth character. The shown text is shorter
                // than item.value, while the counter was computed from the full length.
                if (max > 0 && max < len) {
                    String subStr = item.value.substring(0, max);
                    editText.setText(subStr);
                    // In this branch len > max > 0, so the value is never empty and the index is
                    // always max.
                    int index = !TextUtils.isEmpty(item.value) ? max : 0;
                    editText.setSelection(index);
                } else {
                    editText.setText(item.value);
                    int index = !TextUtils.isEmpty(item.value) ? editText.length() : 0;
                    editText.setSelection(index);
                }
            } else {
                counterView.setVisibility(View.GONE);
                editText.setText(item.value);
                int index = !TextUtils.isEmpty(item.value) ? editText.length() : 0;
                editText.setSelection(index);
            }

            // A new watcher for this item is attached after the text is set and kept in the tag so
            // the next bind can remove it.
            TextWatcher watcher = new EditTextWatcher(this, item);
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
        }

        /**
         * Shows the counter and tells the listener whether this key may be saved. The checks run
         * in order, so reaching the max wins over falling below the min. With min 2 and max 10:
         * length 10 shows "10/10" in red with save allowed; length 1 shows the min message in red
         * with save blocked; length 5 shows "5/10" in the secondary colour. With only max 10 set
         * and length 5 no branch before the last matches, so the counter is hidden.
         */
        public final void updateCounter(String key, int len, Integer min, Integer max) {
            // A length equal to max already counts as reached, but saving stays allowed.
            if (max != null && len >= max) {
                counterView.setVisibility(View.VISIBLE);
                counterView.setTextColor(context.getColor(
                        com.hihonor.uikit.hniconvectordrawable.widget.R.color.magic_functional_red));
                counterView.setText(len + "/" + max);
                ((EditableComponentListener) listener).updateSaveEnabled(key, true);
            } else if (min != null && len < min) {
                // Only this branch disables saving; the message string is formatted with the min
                // value.
                counterView.setVisibility(View.VISIBLE);
                counterView.setTextColor(context.getColor(
                        com.hihonor.uikit.hniconvectordrawable.widget.R.color.magic_functional_red));
                counterView.setText(context.getString(2131820849, min));
                ((EditableComponentListener) listener).updateSaveEnabled(key, false);
            } else if (min != null && len >= min && max != null && len <= max) {
                // Needs both bounds; a row with only one bound that is inside its limit falls
                // through to the hidden case.
                counterView.setVisibility(View.VISIBLE);
                counterView.setTextColor(context.getColor(
                        com.hihonor.uikit.hniconvectordrawable.widget.R.color.magic_color_text_secondary));
                counterView.setText(len + "/" + max);
                ((EditableComponentListener) listener).updateSaveEnabled(key, true);
            } else {
                // No bound applies, so the counter is hidden and saving is allowed.
                counterView.setVisibility(View.GONE);
                ((EditableComponentListener) listener).updateSaveEnabled(key, true);
            }
        }
    }

    /**
     * ViewHolder for radio option
     */
    public final class RadioOptionHolder extends BaseViewHolder {
        /**
         * 1 selects the compact square buttons with no margins; any other value selects the large
         * rounded buttons with side margins.
         */
        public final int variant;

        public RadioOptionHolder(@NonNull View itemView, int variant) {
            super(itemView);
            this.variant = variant;
        }

        /**
         * Rebuilds every option button from scratch on each bind. A value of "none" gets an image
         * button, a value that does not start with "#" but has a gradient gets gradient layers,
         * and any other value is parsed as a colour.
         */
        @Override
        public final void bind(CardItem item) {
            String title = item.title;
            this.titleView.setText(title);
            // Clears the buttons left from a previous item, so a recycled group does not pile up
            // options.
            optionGroup.removeAllViews();
            // A null options list produces an empty group.
            for (int i = 0; item.options != null && i < item.options.size(); i++) {
                ChoiceOption option = (ChoiceOption) item.options.get(i);
                // An option is checked when its value equals the item's current value;
                // TextUtils.equals also treats two nulls as equal.
                boolean isChecked = TextUtils.equals(option.value, item.value);
                String colorValue = option.value;
                GradientSpec gradient = option.gradient;
                // Each button gets its own listener bound to this holder and item.
                OptionCheckedListener listener = new OptionCheckedListener(this, item);
                if (TextUtils.equals(colorValue, "none")) {
                    BitmapNoneRadioButton radioButton = new BitmapNoneRadioButton(context);
                    // The button id is its index in the options list, so ids are unique only
                    // within this group.
                    radioButton.setId(i);
                    radioButton.setChecked(isChecked);
                    radioButton.setButtonDrawable(null);
                    // The compact variant uses smallItemSize with no margins; the other uses the
                    // smaller largeItemSize with smallItemMargin on both sides.
                    if (variant == 1) {
                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(smallItemSize, smallItemSize);
                        lp.setMarginStart(0);
                        lp.setMarginEnd(0);
                        radioButton.setLayoutParams(lp);
                    } else {
                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(largeItemSize, largeItemSize);
                        lp.setMarginStart(smallItemMargin);
                        lp.setMarginEnd(smallItemMargin);
                        radioButton.setLayoutParams(lp);
                    }

                    // The "none" image must end up as a Bitmap: a BitmapDrawable gives its bitmap
                    // directly, and any other drawable is drawn into a new ARGB_8888 bitmap of its
                    // intrinsic size. A non-positive intrinsic size makes createBitmap throw,
                    // which onBindViewHolder catches.
                    Drawable drawableNone = context.getResources().getDrawable(2131231600);
                    Bitmap bitmap;
                    if (drawableNone instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawableNone).getBitmap();
                    } else {
                        int w = drawableNone.getIntrinsicWidth();
                        int h = drawableNone.getIntrinsicHeight();
                        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawableNone.setBounds(0, 0, w, h);
                        drawableNone.draw(canvas);
                    }
                    radioButton.bitmap = bitmap;
                    radioButton.cornerRadius = cornerRadiusRound;
                    radioButton.shapeType = variant;
                    // An 8 dp inset in pixels, for example 16 px at density 2.
                    int inset = dpToPx(8);
                    if (inset >= 0) {
                        radioButton.inset = inset;
                    }
                    radioButton.strokeWidth = strokeWidthSmall;
                    // The colours are stored in the fields and also copied into the checked and
                    // unchecked paints together with the stroke width.
                    radioButton.checkedColor = ContextCompat.getColor(radioButton.getContext(), 2131099746);
                    radioButton.checkedPaint.setColor(radioButton.checkedColor);
                    radioButton.checkedPaint.setStrokeWidth(radioButton.strokeWidth);
                    radioButton.uncheckedColor = ContextCompat.getColor(radioButton.getContext(), 2131099750);
                    radioButton.uncheckedPaint.setColor(radioButton.uncheckedColor);
                    radioButton.uncheckedPaint.setStrokeWidth(radioButton.strokeWidth);
                    radioButton.setOnCheckedChangeListener(listener);
                    optionGroup.addView(radioButton);
                } else if (!colorValue.startsWith("#") && gradient != null) {
                    RadioButton radioButton = new RadioButton(context);
                    radioButton.setId(i);
                    radioButton.setChecked(isChecked);
                    radioButton.setButtonDrawable(null);
                    radioButton.setOnCheckedChangeListener(listener);
                    if (variant == 1) {
                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(smallItemSize, smallItemSize);
                        lp.setMarginStart(0);
                        lp.setMarginEnd(0);
                        // Each state is a LayerDrawable of three shapes: a padded outer ring, a
                        // thin stroke, and the gradient fill. The selected and unselected versions
                        // differ only in the ring's colour.
                        DrawableBuilder builder1 = DrawableBuilder.create();

                        // selected
                        GradientDrawable[] array1 = new GradientDrawable[3];
                        ShapeHelper shape1 = ShapeHelper.create();
                        shape1.shape = variant;
                        shape1.setStroke(strokeWidthMedium, 2131099746);
                        shape1.paddingEnabled = true;
                        shape1.padding = cornerRadiusMedium;
                        array1[0] = shape1.build();
                        ShapeHelper shape2 = ShapeHelper.create();
                        shape2.shape = variant;
                        shape2.setStroke(strokeWidthThin, 2131099749);
                        array1[1] = shape2.build();
                        ShapeHelper shape3 = ShapeHelper.create();
                        shape3.shape = variant;
                        shape3.setGradientColors(gradient.orientation, gradient.colors);
                        array1[2] = shape3.build();
                        // The second argument says which state the layer stack is for: true here
                        // for the selected look, false below for the unselected one.
                        builder1.setLayer(new LayerDrawable(array1), true);

                        // unselected
                        GradientDrawable[] array2 = new GradientDrawable[3];
                        ShapeHelper shape4 = ShapeHelper.create();
                        shape4.shape = variant;
                        // Same ring width as the selected layer but transparent, so both states
                        // have the same geometry and only the ring's visibility changes.
                        shape4.setStroke(strokeWidthMedium, R.color.transparent);
                        shape4.paddingEnabled = true;
                        shape4.padding = cornerRadiusMedium;
                        array2[0] = shape4.build();
                        ShapeHelper shape5 = ShapeHelper.create();
                        shape5.shape = variant;
                        shape5.setStroke(strokeWidthThin, 2131099749);
                        array2[1] = shape5.build();
                        ShapeHelper shape6 = ShapeHelper.create();
                        shape6.shape = variant;
                        shape6.setGradientColors(gradient.orientation, gradient.colors);
                        array2[2] = shape6.build();
                        builder1.setLayer(new LayerDrawable(array2), false);

                        radioButton.setBackground(builder1.drawable);
                        radioButton.setLayoutParams(lp);
                    } else {
                        // The large variant adds rounded corners: a gradient layer with the outer
                        // ring padded by strokeWidthWide, a gradient layer padded by
                        // cornerRadiusSmall, and on top a default solid layer with the tiny radius
                        // at the same padding.
                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(largeItemSize, largeItemSize);
                        lp.setMarginStart(smallItemMargin);
                        lp.setMarginEnd(smallItemMargin);
                        DrawableBuilder builder1 = DrawableBuilder.create();

                        // selected
                        GradientDrawable[] array1 = new GradientDrawable[3];
                        ShapeHelper shape1 = ShapeHelper.create();
                        shape1.shape = variant;
                        shape1.setStroke(strokeWidthMedium, 2131099746);
                        shape1.cornerEnabled = true;
                        shape1.cornerRadius = cornerRadiusRound;
                        shape1.paddingEnabled = true;
                        // A stroke width in pixels used as padding; at density 2 this is 3 px,
                        // while cornerRadiusSmall used as padding below is 6 px.
                        shape1.padding = strokeWidthWide;
                        shape1.setGradientColors(gradient.orientation, gradient.colors);
                        array1[0] = shape1.build();

                        ShapeHelper shape2 = ShapeHelper.create();
                        shape2.shape = variant;
                        shape2.setGradientColors(gradient.orientation, gradient.colors);
                        shape2.cornerEnabled = true;
                        shape2.cornerRadius = cornerRadiusRound;
                        shape2.paddingEnabled = true;
                        shape2.padding = cornerRadiusSmall;
                        array1[1] = shape2.build();

                        ShapeHelper shape3 = ShapeHelper.create();
                        shape3.shape = variant;
                        shape3.setDefaultSolid();
                        shape3.cornerEnabled = true;
                        shape3.cornerRadius = cornerRadiusTiny;
                        shape3.paddingEnabled = true;
                        shape3.padding = cornerRadiusSmall;
                        array1[2] = shape3.build();
                        builder1.setLayer(new LayerDrawable(array1), true);

                        // unselected
                        GradientDrawable[] array2 = new GradientDrawable[3];
                        ShapeHelper shape4 = ShapeHelper.create();
                        shape4.shape = variant;
                        shape4.setStroke(strokeWidthMedium, R.color.transparent);
                        shape4.setGradientColors(gradient.orientation, gradient.colors);
                        shape4.cornerEnabled = true;
                        shape4.cornerRadius = cornerRadiusRound;
                        shape4.paddingEnabled = true;
                        shape4.padding = strokeWidthWide;
                        array2[0] = shape4.build();

                        ShapeHelper shape5 = ShapeHelper.create();
                        shape5.shape = variant;
                        shape5.setGradientColors(gradient.orientation, gradient.colors);
                        shape5.cornerEnabled = true;
                        shape5.cornerRadius = cornerRadiusRound;
                        shape5.paddingEnabled = true;
                        shape5.padding = cornerRadiusSmall;
                        array2[1] = shape5.build();

                        ShapeHelper shape6 = ShapeHelper.create();
                        shape6.shape = variant;
                        shape6.setDefaultSolid();
                        shape6.cornerEnabled = true;
                        shape6.cornerRadius = cornerRadiusTiny;
                        shape6.paddingEnabled = true;
                        shape6.padding = cornerRadiusSmall;
                        array2[2] = shape6.build();
                        builder1.setLayer(new LayerDrawable(array2), false);

                        // The background built by DrawableBuilder holds both registered states;
                        // the layout params set next give the button its size and margins.
                        radioButton.setBackground(builder1.drawable);
                        radioButton.setLayoutParams(lp);
                    }
                    optionGroup.addView(radioButton);
                } else {
                    // Plain colour options; every Color.parseColor call below throws
                    // IllegalArgumentException for a string it cannot read, and onBindViewHolder
                    // then catches it, leaving the group with the buttons added so far.
                    RadioButton radioButton = new RadioButton(context);
                    radioButton.setId(i);
                    radioButton.setChecked(isChecked);
                    radioButton.setButtonDrawable(null);
                    radioButton.setOnCheckedChangeListener(listener);
                    if (variant == 1) {
                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(smallItemSize, smallItemSize);
                        lp.setMarginStart(0);
                        lp.setMarginEnd(0);
                        DrawableBuilder builder1 = DrawableBuilder.create();

                        // selected
                        GradientDrawable[] array1 = new GradientDrawable[3];
                        ShapeHelper shape1 = ShapeHelper.create();
                        shape1.shape = variant;
                        shape1.setStroke(strokeWidthMedium, 2131099746);
                        shape1.paddingEnabled = true;
                        shape1.padding = cornerRadiusMedium;
                        array1[0] = shape1.build();
                        ShapeHelper shape2 = ShapeHelper.create();
                        shape2.shape = variant;
                        shape2.setStroke(strokeWidthThin, 2131099749);
                        array1[1] = shape2.build();
                        ShapeHelper shape3 = ShapeHelper.create();
                        shape3.shape = variant;
                        shape3.solidEnabled = true;
                        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB".
                        shape3.solidColor = Color.parseColor(colorValue);
                        array1[2] = shape3.build();
                        builder1.setLayer(new LayerDrawable(array1), true);

                        // unselected
                        GradientDrawable[] array2 = new GradientDrawable[3];
                        ShapeHelper shape4 = ShapeHelper.create();
                        shape4.shape = variant;
                        shape4.setStroke(strokeWidthMedium, R.color.transparent);
                        shape4.paddingEnabled = true;
                        shape4.padding = cornerRadiusMedium;
                        array2[0] = shape4.build();
                        ShapeHelper shape5 = ShapeHelper.create();
                        shape5.shape = variant;
                        shape5.setStroke(strokeWidthThin, 2131099749);
                        array2[1] = shape5.build();
                        ShapeHelper shape6 = ShapeHelper.create();
                        shape6.shape = variant;
                        shape6.solidEnabled = true;
                        shape6.solidColor = Color.parseColor(colorValue);
                        array2[2] = shape6.build();
                        builder1.setLayer(new LayerDrawable(array2), false);

                        radioButton.setBackground(builder1.drawable);
                        radioButton.setLayoutParams(lp);
                    } else {
                        // The large solid-colour variant: an outer layer with a strokeWidthLarge
                        // ring and the option colour, a band drawn as a stroke in the same colour,
                        // and the default solid layer on top.
                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(largeItemSize, largeItemSize);
                        lp.setMarginStart(smallItemMargin);
                        lp.setMarginEnd(smallItemMargin);
                        DrawableBuilder builder1 = DrawableBuilder.create();

                        // selected
                        GradientDrawable[] array1 = new GradientDrawable[3];
                        ShapeHelper shape1 = ShapeHelper.create();
                        shape1.shape = variant;
                        // Only this ring's colour differs between the two states; the unselected
                        // stack below uses the same width with a transparent colour.
                        shape1.setStroke(strokeWidthLarge, 2131099746);
                        shape1.cornerEnabled = true;
                        shape1.cornerRadius = cornerRadiusRound;
                        shape1.solidEnabled = true;
                        shape1.solidColor = Color.parseColor(colorValue);
                        shape1.paddingEnabled = true;
                        shape1.padding = strokeWidthWide;
                        array1[0] = shape1.build();

                        ShapeHelper shape2 = ShapeHelper.create();
                        shape2.shape = variant;
                        shape2.strokeEnabled = true;
                        // The cornerRadiusSmall pixel value serves here as a stroke width, drawing
                        // a band in the option's own colour inside the outer ring.
                        shape2.strokeWidth = cornerRadiusSmall;
                        shape2.strokeColor = Color.parseColor(colorValue);
                        shape2.cornerEnabled = true;
                        shape2.cornerRadius = cornerRadiusRound;
                        shape2.paddingEnabled = true;
                        shape2.padding = cornerRadiusSmall;
                        array1[1] = shape2.build();

                        ShapeHelper shape3 = ShapeHelper.create();
                        shape3.shape = variant;
                        // The default solid fill with the tiny radius and the same padding as the
                        // band sits on top of both states.
                        shape3.setDefaultSolid();
                        shape3.cornerEnabled = true;
                        shape3.cornerRadius = cornerRadiusTiny;
                        shape3.paddingEnabled = true;
                        shape3.padding = cornerRadiusSmall;
                        array1[2] = shape3.build();
                        builder1.setLayer(new LayerDrawable(array1), true);

                        // unselected
                        GradientDrawable[] array2 = new GradientDrawable[3];
                        ShapeHelper shape4 = ShapeHelper.create();
                        shape4.shape = variant;
                        shape4.setStroke(strokeWidthLarge, R.color.transparent);
                        shape4.cornerEnabled = true;
                        shape4.cornerRadius = cornerRadiusRound;
                        shape4.solidEnabled = true;
                        shape4.solidColor = Color.parseColor(colorValue);
                        shape4.paddingEnabled = true;
                        shape4.padding = strokeWidthWide;
                        array2[0] = shape4.build();

                        ShapeHelper shape5 = ShapeHelper.create();
                        shape5.shape = variant;
                        shape5.strokeEnabled = true;
                        shape5.strokeWidth = cornerRadiusSmall;
                        shape5.strokeColor = Color.parseColor(colorValue);
                        shape5.cornerEnabled = true;
                        shape5.cornerRadius = cornerRadiusRound;
                        shape5.paddingEnabled = true;
                        shape5.padding = cornerRadiusSmall;
                        array2[1] = shape5.build();

                        ShapeHelper shape6 = ShapeHelper.create();
                        shape6.shape = variant;
                        shape6.setDefaultSolid();
                        shape6.cornerEnabled = true;
                        shape6.cornerRadius = cornerRadiusTiny;
                        shape6.paddingEnabled = true;
                        shape6.padding = cornerRadiusSmall;
                        array2[2] = shape6.build();
                        builder1.setLayer(new LayerDrawable(array2), false);

                        radioButton.setBackground(builder1.drawable);
                        radioButton.setLayoutParams(lp);
                    }
                    optionGroup.addView(radioButton);
                }
            }
        }
    }

    /**
     * ViewHolder of image option
     */
    public final class BitmapOptionHolder extends BaseViewHolder {
        /**
         * Passed only to each button's shapeType; unlike the colour rows, it does not change the
         * button size.
         */
        public final int variant;

        public BitmapOptionHolder(@NonNull View itemView, int variant) {
            super(itemView);
            this.variant = variant;
        }

        /**
         * Rebuilds one image button per option, loading each option's bitmap from the shared cache
         * or decoding it from the app package's resources.
         */
        @Override
        public final void bind(CardItem item) {
            String title = item.title;
            this.titleView.setText(title);
            // Clears the buttons from the previous bind, for the same reason as in the colour
            // rows.
            optionGroup.removeAllViews();
            for (int i = 0; item.options != null && i < item.options.size(); i++) {
                ChoiceOption option = (ChoiceOption) item.options.get(i);
                boolean isChecked = TextUtils.equals(option.value, item.value);
                // The option value is a resource path inside the package named by pkgName, and it
                // doubles as the cache key.
                String bitmapPath = option.value;
                ChoiceCheckedListener listener = new ChoiceCheckedListener(this, item);

                BitmapRadioButton radioButton = new BitmapRadioButton(context);
                radioButton.setId(i);
                radioButton.setChecked(isChecked);
                radioButton.setButtonDrawable(null);
                // Every image button is bitmapItemSize square with bitmapItemMargin on both sides,
                // whatever the variant.
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(bitmapItemSize, bitmapItemSize);
                lp.setMarginStart(bitmapItemMargin);
                lp.setMarginEnd(bitmapItemMargin);
                radioButton.setLayoutParams(lp);

                Bitmap bitmap = null;
                InputStream inputStream = null;
                try {
                    // The cache is created on first use and then shared by every image row this
                    // adapter binds.
                    if (imageCache == null) {
                        imageCache = new HashMap();
                    }
                    // A hit counts only if the soft reference still holds a bitmap that has not
                    // been recycled; otherwise bitmap stays null and the image is decoded again.
                    if (imageCache.containsKey(bitmapPath)) {
                        SoftReference<Bitmap> softBitmap = (SoftReference<Bitmap>) imageCache.get(bitmapPath);
                        Bitmap cached = softBitmap.get();
                        if (cached != null && !cached.isRecycled()) {
                            bitmap = cached;
                        }
                    }
                    // On a miss the path is resolved to a Uri by the engine for pkgName, opened
                    // through the ContentResolver, decoded, and stored under its path, replacing
                    // any stale entry.
                    if (bitmap == null) {
                        Uri uri = org.brivirel.runtime.HapEngine.getInstance(pkgName).getResourceManager().getPathUri(bitmapPath);
                        inputStream = context.getContentResolver().openInputStream(uri);
                        // Data that cannot be decoded gives null, which is stored in a
                        // SoftReference and so misses again on the next bind.
                        bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream);
                        imageCache.put(bitmapPath, new SoftReference<>(bitmap));
                    }
                } catch (FileNotFoundException | OutOfMemoryError exception) {
                    // A missing file or an out-of-memory error is logged and leaves bitmap null,
                    // so the button is still added without an image; other exceptions go up to
                    // onBindViewHolder.
                    BitmapLog.log("Editable.Adapter", "resource not found: pkg=" + pkgName + ", path=" + bitmapPath);
                } finally {
                    // The stream is closed on every path, including when the bitmap came from the
                    // cache.
                    CloseUtils.closeQuietly(inputStream);
                }
                // May be null after a failed load.
                radioButton.bitmap = bitmap;
                radioButton.cornerRadius = cornerRadiusBitmap;
                // The checked state gets a border of strokeWidthSmall in one colour, the unchecked
                // state a border of the same width in another, and a separate ring uses
                // strokeWidthBitmap.
                radioButton.shapeType = variant;
                radioButton.borderWidth = strokeWidthSmall;
                radioButton.checkedColor = ContextCompat.getColor(radioButton.getContext(), 2131099746);
                radioButton.checkedPaint.setColor(radioButton.checkedColor);
                radioButton.checkedPaint.setStrokeWidth(radioButton.borderWidth);
                radioButton.uncheckedStrokeWidth = strokeWidthSmall;
                radioButton.uncheckedColor = ContextCompat.getColor(radioButton.getContext(), 2131099748);
                radioButton.uncheckedPaint.setColor(radioButton.uncheckedColor);
                radioButton.uncheckedPaint.setStrokeWidth(radioButton.uncheckedStrokeWidth);
                // The ring has its own width and colour, both also copied into ringPaint.
                radioButton.ringStrokeWidth = strokeWidthBitmap;
                radioButton.ringColor = ContextCompat.getColor(radioButton.getContext(), 2131099747);
                radioButton.ringPaint.setColor(radioButton.ringColor);
                radioButton.ringPaint.setStrokeWidth(radioButton.ringStrokeWidth);
                radioButton.setOnCheckedChangeListener(listener);
                optionGroup.addView(radioButton);
            }
        }
    }
}
