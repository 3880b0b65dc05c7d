/*
 * Switches the children of a list item between two constraint arrangements chosen by the active
 * flag. Each adjust method fetches children from host by HnMoveSupportLayout.ViewIds, edits their
 * ConstraintLayout.LayoutParams and writes them back; missing views are skipped. patternType
 * selects the anchors: 5 and 7 move the icon, 7 changes how the title ends, and 5 and 8 place the
 * right text under text2 instead of the title. The inactive state sets fixed anchors such as the
 * parent or guideVertical; only the icon size is restored from host.iconSize.
 */
package com.hihonor.uikit.hwlistpattern.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.quickengine.ListItemHost;
import com.hihonor.uikit.hwlistpattern.R;

/**
 * Updates the constraints of the list item child views when the item switches state.
 */
public final class ListItemLayoutHelper {
    /**
     * Compared here only with 5, 7 and 8; any other value takes the default branches.
     */
    public final int patternType;
    /**
     * Read on every adjustLeading call, so a change takes effect at the next call.
     */
    public boolean hideLeftIcon;
    public Context context;
    public ListItemHost host;

    /**
     * context and host must be set before any adjust call, and host must be an
     * HnMoveSupportLayout because each method casts it.
     */
    public ListItemLayoutHelper(int patternType, boolean hideLeftIcon) {
        this.patternType = patternType;
        this.hideLeftIcon = hideLeftIcon;
    }

    /**
     * Active with pattern 5 or 7 clears the icon's bottom constraint and aligns its top with text1
     * (5) or the title (7) instead of the parent; other patterns keep their vertical constraints.
     * The icon size switches between two dimension resources and the host's saved size.
     */
    public final void adjustLeading(boolean active) {
        Resources res = context.getResources();
        View iconView = ((HnMoveSupportLayout) host).getViewById(HnMoveSupportLayout.ViewIds.icon);
        if (iconView == null) {
            return;
        }
        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
        if (patternType == 5) {
            iconParams.topToTop = active ? HnMoveSupportLayout.ViewIds.text1 : ConstraintLayout.LayoutParams.PARENT_ID;
            iconParams.bottomToBottom = active ? ConstraintLayout.LayoutParams.UNSET
                    : ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (patternType == 7) {
            iconParams.topToTop = active ? HnMoveSupportLayout.ViewIds.title : ConstraintLayout.LayoutParams.PARENT_ID;
            iconParams.bottomToBottom = active ? ConstraintLayout.LayoutParams.UNSET
                    : ConstraintLayout.LayoutParams.PARENT_ID;
        }
        iconParams.width = active ? res.getDimensionPixelSize(R.dimen.hwlistpattern_item_icon_right_width_24)
                : ((HnMoveSupportLayout) host).iconSize.savedWidth;
        iconParams.height = active ? res.getDimensionPixelSize(R.dimen.hwlistpattern_item_icon_right_height_24)
                : ((HnMoveSupportLayout) host).iconSize.savedHeight;
        // The icon is hidden only when it is both active and hideLeftIcon. Every other
        // combination shows it.
        iconView.setVisibility(active && hideLeftIcon ? View.GONE : View.VISIBLE);
        iconView.setLayoutParams(iconParams);
    }

    public final void adjustTrailing(boolean active) {
        Resources res = context.getResources();
        View titleRightView = ((HnMoveSupportLayout) host).getViewById(HnMoveSupportLayout.ViewIds.textRight);
        // Only a TextView in the textRight slot is adjusted; any other view, or none, is left
        // alone.
        if (titleRightView instanceof TextView) {
            TextView textView = (TextView) titleRightView;
            textView.setGravity(active ? Gravity.START : Gravity.END);
            ConstraintLayout.LayoutParams titleRightParams =
                    (ConstraintLayout.LayoutParams) titleRightView.getLayoutParams();
            // When active, the right text leaves its top-of-parent place beside the guide. It sits
            // below text2 (5, 8) or the title, aligned to the start of text1 or the title, with no
            // start margin and a vertical gap. Inactive restores the guide start, the parent top
            // and the horizontal margin.
            titleRightParams.topToTop = active ? ConstraintLayout.LayoutParams.UNSET
                    : ConstraintLayout.LayoutParams.PARENT_ID;
            if (patternType == 5 || patternType == 8) {
                titleRightParams.startToStart = active ? HnMoveSupportLayout.ViewIds.text1
                        : HnMoveSupportLayout.ViewIds.guideVertical;
                titleRightParams.topToBottom = active ? HnMoveSupportLayout.ViewIds.text2
                        : ConstraintLayout.LayoutParams.UNSET;
            } else {
                titleRightParams.startToStart = active ? HnMoveSupportLayout.ViewIds.title
                        : HnMoveSupportLayout.ViewIds.guideVertical;
                titleRightParams.topToBottom = active ? HnMoveSupportLayout.ViewIds.title
                        : ConstraintLayout.LayoutParams.UNSET;
            }
            titleRightParams.setMarginStart(active ? 0 :
                    res.getDimensionPixelSize(R.dimen.magic_dimens_text_horizontal));
            titleRightParams.topMargin = active ? res.getDimensionPixelSize(R.dimen.magic_dimens_text_vertical) : 0;
            titleRightView.setLayoutParams(titleRightParams);
        }
        View titleRightBottomView =
                ((HnMoveSupportLayout) host).getViewById(HnMoveSupportLayout.ViewIds.text2Right);
        // text2Right only has its gravity switched; its constraints are not touched.
        if (titleRightBottomView instanceof TextView) {
            TextView textView = (TextView) titleRightBottomView;
            textView.setGravity(active ? Gravity.START : Gravity.END);
        }
    }

    public final void adjustTitle(boolean active) {
        View titleView = ((HnMoveSupportLayout) host).getViewById(HnMoveSupportLayout.ViewIds.title);
        if (titleView != null) {
            ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            // In patternType 7, the title end moves from the button to the parent end when active.
            if (patternType == 7) {
                titleParams.endToStart = active ? ConstraintLayout.LayoutParams.UNSET
                        : HnMoveSupportLayout.ViewIds.button;
                titleParams.endToEnd = active ? ConstraintLayout.LayoutParams.PARENT_ID
                        : ConstraintLayout.LayoutParams.UNSET;
            } else {
                // endToStart is cleared in both states here, so only endToEnd sets the title's
                // end.
                titleParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                // When active, the title ends at textRight's end and its bottom is tied to
                // textRight's top, replacing the tie to the parent bottom used when inactive.
                titleParams.endToEnd = active ? HnMoveSupportLayout.ViewIds.textRight
                        : HnMoveSupportLayout.ViewIds.guideVertical;
                titleParams.bottomToBottom = active ? ConstraintLayout.LayoutParams.UNSET
                        : ConstraintLayout.LayoutParams.PARENT_ID;
                titleParams.bottomToTop = active ? HnMoveSupportLayout.ViewIds.textRight : ConstraintLayout
                        .LayoutParams.UNSET;
            }
            titleView.setLayoutParams(titleParams);
        }
    }

    /**
     * text1 only has its end switched between textRight and the guide, and text2 only its bottom
     * between textRight's top and the parent bottom.
     */
    public final void adjustText(boolean active) {
        View text1View = ((HnMoveSupportLayout) host).getViewById(HnMoveSupportLayout.ViewIds.text1);
        if (text1View != null) {
            ConstraintLayout.LayoutParams text1Params = (ConstraintLayout.LayoutParams) text1View.getLayoutParams();
            text1Params.endToEnd = active ? HnMoveSupportLayout.ViewIds.textRight :
                    HnMoveSupportLayout.ViewIds.guideVertical;
            text1View.setLayoutParams(text1Params);
        }
        View text2View = ((HnMoveSupportLayout) host).getViewById(HnMoveSupportLayout.ViewIds.text2);
        if (text2View != null) {
            ConstraintLayout.LayoutParams text1Params = (ConstraintLayout.LayoutParams) text2View.getLayoutParams();
            text1Params.bottomToTop = active ? HnMoveSupportLayout.ViewIds.textRight : ConstraintLayout.LayoutParams
                    .UNSET;
            text1Params.bottomToBottom = active ? ConstraintLayout.LayoutParams.UNSET :
                    ConstraintLayout.LayoutParams.PARENT_ID;
            text2View.setLayoutParams(text1Params);
        }
    }
}
