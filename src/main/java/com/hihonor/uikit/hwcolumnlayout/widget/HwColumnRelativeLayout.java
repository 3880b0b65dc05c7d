/*
 * RelativeLayout variant with the same column-type handling as the linear layout. setColumnType
 * stores the type and asks every leaf below it to re-lay out, and getColumnType reports the
 * internal value 2 as 1. onMeasure branches on the type and, for type 1, on the child count,
 * promoting 1 to 2 when exactly two children are present.
 */
package com.hihonor.uikit.hwcolumnlayout.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * HwColumnRelativeLayout
 *
 */
public class HwColumnRelativeLayout extends RelativeLayout {
    /**
     * Public column mode. onMeasure may change 1 to 2, and getColumnType hides that change.
     */
    public int columnType;

    protected HwColumnRelativeLayout() {
        super(null);
    }

    /**
     * Requests layout and invalidation of every leaf view below the given group.
     *
     * @param parent view group to walk
     */
    public static void invalidateChildren(ViewGroup parent) {
        // Walk the tree depth first. Childless groups request layout themselves, while groups with
        // children rely on their leaves, and null entries are skipped.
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
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (this.columnType == 15) {
            this.getContext();
            this.getContext();
            throw null;
        } else {
            int childCount;
            if (this.columnType == 0) {
                this.getContext();
                this.getContext();
                throw null;
            } else {
                // Type 1 with zero children, or with three or more, falls through to the plain
                // RelativeLayout measure. One or two children take the column branches, and with
                // two the type is first promoted to 2.
                if (this.columnType == 1) {
                    childCount = this.getChildCount();
                    if (childCount == 1) {
                        this.getContext();
                        this.getContext();
                        throw null;
                    }

                    if (childCount == 2) {
                        this.columnType = 2;
                        this.getContext();
                        this.getContext();
                        throw null;
                    }

                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                } else if (this.columnType != 2 && this.columnType != 3 && this.columnType != 4) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                } else {
                    this.getContext();
                    this.getContext();
                    throw null;
                }
            }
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

    /**
     * Example: after setColumnType(1) and a measure with two children, the field holds 2, yet this
     * method still returns 1.
     */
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
     * getHonorWidgetName for class HwColumnRelativeLayout
     *
     * @return class name of HwColumnRelativeLayout
     */
    public String getHonorWidgetName() {
        return HwColumnRelativeLayout.class.getName();
    }
}
