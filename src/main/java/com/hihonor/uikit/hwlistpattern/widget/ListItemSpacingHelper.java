package com.hihonor.uikit.hwlistpattern.widget;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.quickengine.LayoutHost;
import com.hihonor.uikit.hwlistpattern.R;

/**
 * Applies the vertical spacing of a list item.
 */
public final class ListItemSpacingHelper {
    /**
     * layoutHost is cast to HnMoveSupportLayout, and layoutHelper must be set before refresh is
     * called.
     */
    public LayoutHost layoutHost;
    public ListItemLayoutHelper layoutHelper;
    public boolean stacked = false;
    public boolean textOverflow = false;

    public final void refresh() {
        // Modes other than 8 get equal top and bottom padding and keep their horizontal padding.
        // Mode 8 adjusts the text margins instead.
        if (layoutHelper.patternType != 8) {
            View view = (HnMoveSupportLayout) layoutHost;
            int padding = view.getResources().getDimensionPixelSize(R.dimen.hwlistpattern_item_margin_10);
            view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
        } else {
            if (layoutHelper.patternType == 8) {
                Resources resources = layoutHelper.context.getResources();
                // These views come from layoutHelper.host, not from layoutHost, and all three must exist
                // in mode 8.
                View text1View = ((HnMoveSupportLayout) layoutHelper.host)
                        .getViewById(HnMoveSupportLayout.ViewIds.text1);
                ViewGroup.MarginLayoutParams text1Params =
                        (ViewGroup.MarginLayoutParams) text1View.getLayoutParams();
                text1Params.topMargin = resources.getDimensionPixelSize(R.dimen.hwlistpattern_item_margin_10);
                // Setting the same params object again requests layout, so the new margin takes
                // effect.
                text1View.setLayoutParams(text1View.getLayoutParams());
                View text2View = ((HnMoveSupportLayout) layoutHelper.host)
                        .getViewById(HnMoveSupportLayout.ViewIds.text2);
                ViewGroup.MarginLayoutParams text2Params =
                        (ViewGroup.MarginLayoutParams) text2View.getLayoutParams();
                // stacked moves the bottom gap from text2 to textRight: stacked gives text2 0 and
                // textRight margin_10, and the other setting reverses this.
                text2Params.bottomMargin = stacked
                        ? 0
                        : resources.getDimensionPixelSize(R.dimen.hwlistpattern_item_margin_10);
                text2View.setLayoutParams(text2View.getLayoutParams());
                View text1RightView = ((HnMoveSupportLayout) layoutHelper.host)
                        .getViewById(HnMoveSupportLayout.ViewIds.textRight);
                ViewGroup.MarginLayoutParams text1RightParams =
                        (ViewGroup.MarginLayoutParams) text1RightView.getLayoutParams();
                text1RightParams.bottomMargin = stacked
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
        public final ListItemSpacingHelper spacingHelper = new ListItemSpacingHelper();
    }
}
