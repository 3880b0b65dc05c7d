package com.hihonor.uikit.hwlistpattern.widget;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.quickengine.ItemSpacingHost;
import com.hihonor.uikit.hwlistpattern.R;

/**
 * Applies the vertical spacing of a list item.
 */
public final class ListItemSpacingHelper {
    /**
     * layout is cast to HnMoveSupportLayout, and helper must be set before applyLayoutSpacing is
     * called.
     */
    public ItemSpacingHost layout;
    public ListItemLayoutHelper helper;
    public boolean compact = false;
    public boolean expanded = false;

    public final void applyLayoutSpacing() {
        // Modes other than 8 get equal top and bottom padding and keep their horizontal padding.
        // Mode 8 adjusts the text margins instead.
        if (helper.mode != 8) {
            View view = (HnMoveSupportLayout) layout;
            int padding = view.getResources().getDimensionPixelSize(R.dimen.hwlistpattern_item_margin_10);
            view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
        } else {
            if (helper.mode == 8) {
                Resources resources = helper.context.getResources();
                // These views come from helper.layout, not from layout, and all three must exist
                // in mode 8.
                View text1View = ((HnMoveSupportLayout) helper.layout)
                        .getViewById(HnMoveSupportLayout.ViewIds.text1);
                ViewGroup.MarginLayoutParams text1Params =
                        (ViewGroup.MarginLayoutParams) text1View.getLayoutParams();
                text1Params.topMargin = resources.getDimensionPixelSize(R.dimen.hwlistpattern_item_margin_10);
                // Setting the same params object again requests layout, so the new margin takes
                // effect.
                text1View.setLayoutParams(text1View.getLayoutParams());
                View text2View = ((HnMoveSupportLayout) helper.layout)
                        .getViewById(HnMoveSupportLayout.ViewIds.text2);
                ViewGroup.MarginLayoutParams text2Params =
                        (ViewGroup.MarginLayoutParams) text2View.getLayoutParams();
                // compact moves the bottom gap from text2 to textRight: compact gives text2 0 and
                // textRight margin_10, and the other setting reverses this.
                text2Params.bottomMargin = compact
                        ? 0
                        : resources.getDimensionPixelSize(R.dimen.hwlistpattern_item_margin_10);
                text2View.setLayoutParams(text2View.getLayoutParams());
                View text1RightView = ((HnMoveSupportLayout) helper.layout)
                        .getViewById(HnMoveSupportLayout.ViewIds.textRight);
                ViewGroup.MarginLayoutParams text1RightParams =
                        (ViewGroup.MarginLayoutParams) text1RightView.getLayoutParams();
                text1RightParams.bottomMargin = compact
                        ? resources.getDimensionPixelSize(R.dimen.hwlistpattern_item_margin_10)
                        : 0;
                text1RightView.setLayoutParams(text1RightView.getLayoutParams());
            }
        }
    }

    public static final class Holder {
        /**
         * Each Holder creates its own instance.
         */
        public final ListItemSpacingHelper instance = new ListItemSpacingHelper();
    }
}
