/*
 * LinearLayout that carries a public column type. setColumnType stores the type and walks the view
 * tree so every leaf re-lays out and redraws. onMeasure may rewrite a type of 1 from the child
 * count, and getColumnType folds the internal value 2 back to 1 for callers.
 */
package com.hihonor.uikit.hwcolumnlayout.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * HwColumnLinearLayout
 *
 */
public class HwColumnLinearLayout extends LinearLayout {
    /**
     * Column mode, written by setColumnType and rewritten by onMeasure while it is 1. The value 2
     * is internal: getColumnType reports it as 1.
     */
    public int columnType;

    protected HwColumnLinearLayout() {
        super(null);
    }

    /**
     * Requests layout and invalidation of every leaf view below the given group.
     *
     * @param parent view group to walk
     */
    public static void invalidateChildren(ViewGroup parent) {
        // The walk is depth first. Only leaves and childless groups request layout and
        // invalidation, so a group with children is reached through its descendants. Null children
        // are skipped.
        int childCount = parent.getChildCount();
        if (childCount == 0) {
            parent.requestLayout();
            parent.invalidate();
        } else {
            for (int i = 0; i < childCount; i += 1) {
                View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    invalidateChildren((ViewGroup) child);
                } else if (child != null) {
                    child.requestLayout();
                    child.invalidate();
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A type of 1 is resolved from the child count. For example, three children give 2, one
        // child keeps 1, and none gives Integer.MIN_VALUE, which is the only value that reaches
        // the standard measurement below.
        if (this.columnType == 1) {
            int i = this.getChildCount();
            if (i > 1) {
                this.columnType = 2;
            } else if (i == 1) {
                this.columnType = 1;
            } else {
                this.columnType = Integer.MIN_VALUE;
            }
        }

        if (this.columnType != Integer.MIN_VALUE) {
            this.getContext();
            this.getContext();
            throw null;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        throw null;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setColumnType(int type) {
        this.columnType = type;
        invalidateChildren(this);
    }

    public int getColumnType() {
        return this.columnType == 2 ? 1 : this.columnType;
    }

    /**
     * Requests a new layout; the flag itself is not stored.
     *
     * @param enable true is valid
     */
    public void setIsApplyWindowWidth(boolean enable) {
        this.requestLayout();
    }

    /**
     * getHonorWidgetName
     *
     * @return class name of this control
     */
    public String getHonorWidgetName() {
        return HwColumnLinearLayout.class.getName();
    }
}
