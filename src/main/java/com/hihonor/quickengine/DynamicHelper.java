package com.hihonor.quickengine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lets a dialog layout grow with the user's font size: before each measure the recorded minimum
 * height and vertical padding are scaled by the font scale when it is above 1.
 */
public final class DynamicHelper {
    private final View view;
    public int minHeight;
    public boolean skipMinHeightUpdate;
    private int paddingTop;
    private int paddingBottom;
    private float appliedScale = 1.0f;

    public DynamicHelper(View view) {
        this.view = view;
    }

    public void init(Context context, AttributeSet attrs) {
        this.minHeight = view.getMinimumHeight();
        this.paddingTop = view.getPaddingTop();
        this.paddingBottom = view.getPaddingBottom();
    }

    /** Records the vertical padding the layout was given, unscaled. */
    public void updateVerticalPadding(int top, int bottom) {
        if (appliedScale == 1.0f) {
            this.paddingTop = top;
            this.paddingBottom = bottom;
        }
    }

    public void beforeMeasure() {
        float fontScale = view.getResources().getConfiguration().fontScale;
        float scale = fontScale > 1.0f ? fontScale : 1.0f;
        if (scale == appliedScale) {
            return;
        }
        int top = paddingTop;
        int bottom = paddingBottom;
        appliedScale = scale;
        skipMinHeightUpdate = true;
        view.setMinimumHeight((int) (minHeight * scale));
        skipMinHeightUpdate = false;
        view.setPaddingRelative(view.getPaddingStart(), (int) (top * scale), view.getPaddingEnd(), (int) (bottom * scale));
        if (scale == 1.0f) {
            paddingTop = top;
            paddingBottom = bottom;
        }
    }
}
