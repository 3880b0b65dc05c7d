package com.hihonor.uikit.hwhorizontalscrollview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view of the kit.
 */
public class HwHorizontalScrollView extends HorizontalScrollView {
    public HwHorizontalScrollView(Context context) {
        super(context);
    }

    public HwHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwHorizontalScrollView.class.getName();
    }
}
