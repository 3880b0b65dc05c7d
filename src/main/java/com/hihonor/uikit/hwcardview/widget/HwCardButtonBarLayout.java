/*
 * Shares the width of a horizontal row among its visible children. onMeasure measures each child
 * against the full width and compares it with an equal share. If every child is wider than the
 * share, all get weight 1; if none is, they wrap their content, and LinearLayout measures both
 * cases. In the mixed case, narrow children keep their width and the wide ones split what is left.
 * onLayout reads customMeasure to place those children itself in RTL.
 */
package com.hihonor.uikit.hwcardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;

public class HwCardButtonBarLayout extends LinearLayout {

    /**
     * HwCardButtonBarLayout constructor
     */
    public HwCardButtonBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Orders the ChildWidth entries for the mixed case, so it decides which children are visited
     * first and therefore the budget each wide child receives.
     */
    public final WidthComparator widthComparator = new WidthComparator();

    /**
     * True only when the last onMeasure took the mixed path; onLayout then places children by hand
     * in RTL.
     */
    public boolean customMeasure;

    /**
     * Tallest child height in the mixed path, starting from the suggested minimum height; it
     * becomes the measured height.
     */
    public int maxChildHeight;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, getSuggestedMinimumHeight());
        // Counts visible children; null or GONE children take no share of the width.
        int childState = 0;
        int childCount = getChildCount();
        for (int c = 0; c < childCount; c++) {
            View child = getChildAt(c);
            if (child != null && child.getVisibility() != View.GONE) {
                childState++;
            }
        }
        int averageWidth;
        // With no visible children the share is the whole inner width; for example, an inner width
        // of 600 with 3 visible children gives 200 each.
        if (childState == 0) {
            averageWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        } else {
            averageWidth =
                (getMeasuredWidth() - getPaddingStart() - getPaddingEnd()) / childState;
        }

        int withoutGravity = 0;
        ArrayList<ChildWidth> currentList = new ArrayList<>(childCount);
        // Each child is first measured with at most the full width to learn its natural width.
        int atMostWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
        for (int c = 0; c < childCount; c++) {
            View child = getChildAt(c);
            if ((child != null) && (child.getVisibility() != View.GONE)) {
                child.measure(atMostWidthMeasureSpec, heightMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                currentList.add(new ChildWidth(c, childWidth));
                if (childWidth > averageWidth) {
                    withoutGravity++;
                }
            }
        }

        customMeasure = false;
        // Every visible child is wider than the share. This branch is also reached with no visible
        // children, since 0 >= 0, and then lets LinearLayout split the width equally.
        if (withoutGravity >= childState) {
            setChildrenEqualWidth(childCount, true);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (withoutGravity == 0) {
            setChildrenEqualWidth(childCount, false);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            customMeasure = true;
            maxChildHeight = getMeasuredHeight();
            Collections.sort(currentList, widthComparator);
            int startWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int granter = 0;
            for (ChildWidth childWidth : currentList) {
                View child = getChildAt(childWidth.childIndex);
                if (child == null) {
                    continue;
                }
                int gravity = 0;
                LayoutParams childLayoutParams =
                        child.getLayoutParams()  instanceof LayoutParams
                        ? (LayoutParams) child.getLayoutParams() : null;
                if (childLayoutParams != null) {
                    gravity = childLayoutParams.leftMargin + childLayoutParams.rightMargin;
                }
                // A narrow child keeps its width, and that width plus its margins leaves the
                // budget. A wide child gets the remaining budget divided by the visible children
                // not yet counted narrow, minus its margins. For example, at width 600 with
                // children of 150, 180 and 400 and no margins, visiting 150 and 180 first leaves
                // 270 for the 400 child.
                if (childWidth.width <= averageWidth) {
                    granter++;
                    startWidth -= childWidth.width + gravity;
                } else {
                    int gap = childState - granter;
                    if (gap == 0) {
                        childWidth.width = startWidth - gravity;
                    } else {
                        childWidth.width = startWidth / gap - gravity;
                    }
                }
            }

            int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            // Remeasures each child with its assigned width as an AT_MOST limit and an unspecified
            // height, so it reports its natural height at that width.
            int constHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.UNSPECIFIED);
            for (ChildWidth childWidth : currentList) {
                int widthMeasureSpecCustom =
                    MeasureSpec.makeMeasureSpec(childWidth.width, MeasureSpec.AT_MOST);
                View child = getChildAt(childWidth.childIndex);
                if (child == null) {
                    continue;
                }
                child.measure(widthMeasureSpecCustom, constHeightMeasureSpec);
                int childMeasureHeight = child.getMeasuredHeight();
                // Keeps the largest height so the row fits a button whose text wraps at a narrower
                // width.
                if (childMeasureHeight > maxChildHeight) {
                    maxChildHeight = childMeasureHeight;
                }
            }

            setMeasuredDimension(widthSize, maxChildHeight);
        }
    }

    /**
     * Sets width 0 and weight 1 on each visible child when isEqual, otherwise WRAP_CONTENT and
     * weight 0; runs before super.onMeasure reads them.
     */
    public final void setChildrenEqualWidth(int childCount, boolean isEqual) {
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child != null && child.getVisibility() != View.GONE) {
                LayoutParams layoutParams =
                        child.getLayoutParams() instanceof LayoutParams
                         ? (LayoutParams) child.getLayoutParams() : null;
                if (layoutParams == null) {
                    layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                if (isEqual) {
                    layoutParams.width = 0;
                    layoutParams.weight = 1;
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.weight = 0;
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (customMeasure && isRtl) {
            // Place the custom-measured children from right to left
            int childCount = getChildCount();
            // The cursor is the right edge left for the next child, measured from this view's
            // left; in RTL, paddingStart is the right padding.
            int parentRight = right - left - getPaddingStart();
            int y = getPaddingTop();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child != null && child.getVisibility() != View.GONE) {
                    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                    if (layoutParams instanceof LayoutParams) {
                        LayoutParams childLayoutParams = (LayoutParams) layoutParams;
                        // localLeft is really the child's right edge. For example, with width 600,
                        // no padding and margins of 8, a 200-wide child spans 392 to 592, and the
                        // cursor moves to 384.
                        int localLeft = parentRight - childLayoutParams.getMarginStart();
                        int localWidth = child.getMeasuredWidth();
                        int localHeight = child.getMeasuredHeight();
                        if (childLayoutParams.gravity == Gravity.CENTER_VERTICAL) {
                            y =
                                    getPaddingTop()
                                            + (bottom
                                            - top
                                            - localHeight
                                            - getPaddingTop()
                                            - getPaddingBottom())
                                            / 2;
                        }
                        child.layout(localLeft - localWidth, y, localLeft, y + localHeight);
                        parentRight -= childLayoutParams.getMarginStart() + localWidth
                                + childLayoutParams.getMarginEnd();
                    }
                }
            }
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * Get the widget name
     *
     * @return the widget name
     */
    public String getHonorWidgetName() {
        return HwCardButtonBarLayout.class.getName();
    }

    /**
     * Pairs a child index with a width, which for a wide child in the mixed case is replaced by
     * its assigned budget.
     */
    public final class ChildWidth {
        public final int childIndex;

        public int width;

        public ChildWidth(int childIndex, int width) {
            this.childIndex = childIndex;
            this.width = width;
        }
    }
}
