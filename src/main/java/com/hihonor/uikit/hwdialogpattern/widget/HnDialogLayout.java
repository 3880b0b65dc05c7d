/*
 * A FrameLayout that reads an integer dialog type from its XML attributes and turns it into top
 * and bottom blank padding values taken from dimension resources. Each padding getter switches on
 * that type and picks a smaller dimension when isShortDisplay reports a display height below a
 * resource threshold. Both getters return -1 for types they do not handle. The values are only
 * returned; this class never applies them to its own padding.
 */
package com.hihonor.uikit.hwdialogpattern.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.uikit.hwdialogpattern.R;

/**
 * HnDialogLayout
 */
public class HnDialogLayout extends FrameLayout {
    /**
     * Set once from the dialogType attribute and 0 when it is absent; 0 matches no case below, so
     * both getters then return -1.
     */
    public int dialogType;

    /**
     * HnDialogLayout constructor
     *
     * @param context the application environment
     * @param attrs the collection of attributes associated with the HnDialogLayout
     */
    public HnDialogLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // The TypedArray is recycled right after the single read, returning it to the shared pool;
        // it must not be used afterwards.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HnDialogLayout);
        dialogType =
                ta.getInteger(
                        R.styleable.HnDialogLayout_dialogType,
                        0);
        ta.recycle();
    }

    /**
     * get custom bottom padding
     *
     * @return custom bottom padding
     */
    public int getBlankPaddingBottom() {
        // Types 1 to 4 use title spacing and type 12 a fixed sum; every other type, 8 to 10
        // included, returns -1 here.
        switch (dialogType) {
            case 1:
            case 2:
            case 3:
                return getResources()
                        .getDimensionPixelOffset(
                                isShortDisplay()
                                        ? R.dimen.hwdialogpattern_short_title_vertical_padding
                                        : R.dimen.hwdialogpattern_title_padding_top);
            case 4:
                return getResources()
                        .getDimensionPixelOffset(
                                isShortDisplay()
                                        ? R.dimen.hwdialogpattern_short_title_vertical_padding
                                        : R.dimen.hwdialogpattern_title_padding_top_larger);
            // Type 12 ignores display height for the bottom: it adds the no-buttons spacer height
            // to the middle element spacing.
            case 12:
                return getResources()
                        .getDimensionPixelOffset(R.dimen.hwdialogpattern_textspacernobuttons_height)
                        + getResources()
                        .getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_middle);
            default:
                return -1;
        }
    }

    /**
     * get custom top padding
     *
     * @return custom top padding
     */
    public int getBlankPaddingTop() {
        switch (dialogType) {
            case 1:
            case 2:
            case 3:
                return getResources()
                        .getDimensionPixelOffset(
                                isShortDisplay()
                                        ? R.dimen.hwdialogpattern_short_title_vertical_padding
                                        : R.dimen.hwdialogpattern_title_padding_top);
            // Types 8 to 10 get only a top value, taken from content spacing rather than title
            // spacing.
            case 8:
            case 9:
            case 10:
                return getResources()
                        .getDimensionPixelOffset(
                                isShortDisplay()
                                        ? R.dimen.hwdialogpattern_short_space
                                        : R.dimen.hwdialogpattern_content_padding_top);
            case 4:
                return getResources()
                        .getDimensionPixelOffset(
                                isShortDisplay()
                                        ? R.dimen.hwdialogpattern_short_title_vertical_padding
                                        : R.dimen.hwdialogpattern_title_padding_top_larger);
            // Type 12's top is the content spacing, short or normal, plus the same middle spacing
            // that is added to its bottom.
            case 12:
                return getResources()
                        .getDimensionPixelOffset(
                                isShortDisplay()
                                        ? R.dimen.hwdialogpattern_short_space
                                        : R.dimen.hwdialogpattern_content_padding_top)
                        + getResources()
                        .getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_middle);
            default:
                return -1;
        }
    }

    public final boolean isShortDisplay() {
        Resources selfRes = getResources();
        // Compares the display height in pixels with a dimension threshold; a height exactly equal
        // to the threshold does not count as short.
        int height = selfRes.getDisplayMetrics().heightPixels;
        return height < selfRes.getDimensionPixelSize(R.dimen.hwdialogpattern_short_display_height);
    }

    public String getHonorWidgetName() {
        return HnDialogLayout.class.getName();
    }
}
