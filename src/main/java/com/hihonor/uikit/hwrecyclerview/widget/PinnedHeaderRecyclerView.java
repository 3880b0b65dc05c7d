/*
 * A header-capable list that shows a pinned section header above its items when a linear layout
 * manager is in use. The header is a TextView inflated lazily from
 * hwrecyclerview_alpha_section_header. onLayout measures it and places it at the top, and
 * dispatchDraw uses it together with the section adapter captured by setAdapter. A grid layout
 * manager or the hidden flag turns the feature off, and then no header is created, laid out or
 * drawn.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.quickengine.PinnedHeaderAdapter;
import com.hihonor.uikit.hwrecyclerview.R;

public class PinnedHeaderRecyclerView extends HeaderRecyclerView {
    public TextView sectionHeaderView;

    public PinnedHeaderAdapter sectionAdapter;

    /**
     * Content width between the horizontal paddings, recomputed on each layout. The header is
     * measured to exactly this width.
     */
    public int headerWidth;

    public boolean useBlurPattern;
    public boolean pinnedHeaderHidden;

    public boolean gridLayout;

    public final void ensureSectionHeader(Context context) {
        if (sectionHeaderView == null && !gridLayout && !pinnedHeaderHidden) {
            // Inflated without a parent, so its layout params are set below. If the layout root is
            // not a TextView, the header stays null and the next draw or layout tries again.
            View view = LayoutInflater.from(context)
                .inflate(R.layout.hwrecyclerview_alpha_section_header, null, false);
            if (view instanceof TextView) {
                sectionHeaderView = (TextView) view;

                // Full width, with the alpha_header_view_height dimension as height. onLayout
                // reads this height back to build an exact measure spec.
                ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelOffset(R.dimen.alpha_header_view_height));
                sectionHeaderView.setLayoutParams(layoutParams);
                sectionHeaderView.setBackgroundColor(
                    getResources().getColor(R.color.magic_color_bg));
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Children are drawn first, so anything drawn afterwards appears above them.
        super.dispatchDraw(canvas);
        if (gridLayout || pinnedHeaderHidden) {
            return;
        }
        if (sectionHeaderView == null) {
            ensureSectionHeader(getContext());
        }
        // Only a LinearLayoutManager can report the first visible position. Any other manager, or
        // a missing header or section adapter, skips the pinned header.
        if (sectionHeaderView == null
            || sectionAdapter == null
            || getLayoutManager() == null
            || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        sectionAdapter.getSectionCount();
        throw null;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (gridLayout || pinnedHeaderHidden) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        headerWidth = right - left - getPaddingLeft() - getPaddingRight();
        if (sectionHeaderView == null) {
            ensureSectionHeader(getContext());
        }
        if (sectionHeaderView != null) {
            int widthMeasureSpec =
                MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY);
            int headerHeightSpec;
            ViewGroup.LayoutParams layoutParams = sectionHeaderView.getLayoutParams();
            // A positive height gives an EXACTLY spec, and in blur mode the top padding is added.
            // Example: a 48 px height with 24 px top padding gives 72. Otherwise the spec is
            // UNSPECIFIED, so the header picks its own height.
            if (layoutParams != null && layoutParams.height > 0) {
                if (useBlurPattern) {
                    headerHeightSpec = MeasureSpec.makeMeasureSpec(
                        layoutParams.height + getPaddingTop(), MeasureSpec.EXACTLY);
                } else {
                    headerHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height,
                        MeasureSpec.EXACTLY);
                }
            } else {
                headerHeightSpec = MeasureSpec.makeMeasureSpec(0, 0);
            }
            sectionHeaderView.measure(widthMeasureSpec, headerHeightSpec);
            int headerHeight = sectionHeaderView.getMeasuredHeight();
            // Placed at (0, 0) rather than at the padding edge, headerWidth wide.
            sectionHeaderView.layout(0, 0, headerWidth, headerHeight);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * get Widget Name
     *
     * @return Widget Name
     */
    @Override
    public String getHonorWidgetName() {
        return PinnedHeaderRecyclerView.class.getName();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // An adapter that is not a PinnedHeaderAdapter leaves any earlier captured section adapter
        // in place.
        if (adapter instanceof PinnedHeaderAdapter) {
            sectionAdapter = (PinnedHeaderAdapter) adapter;
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Set again on every call, so switching back to a linear manager makes the header
        // available again.
        if (layout instanceof GridLayoutManager) {
            gridLayout = true;
        } else {
            gridLayout = false;
        }
    }

    public void setUseForBlurPattern(boolean flag) {
        useBlurPattern = flag;
    }

    public void setPinnedHeaderHide(boolean hidden) {
        pinnedHeaderHidden = hidden;
        // Hiding drops the header view, so showing it again inflates a fresh one, and does so at
        // once unless a grid layout is in use.
        if (hidden) {
            sectionHeaderView = null;
        } else {
            ensureSectionHeader(getContext());
        }
    }
}
