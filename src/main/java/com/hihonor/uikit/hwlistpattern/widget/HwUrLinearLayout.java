package com.hihonor.uikit.hwlistpattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A list item row of the kit.
 */
public class HwUrLinearLayout extends LinearLayout {
    public HwUrLinearLayout(Context context) {
        super(context);
    }

    public HwUrLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwUrLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwUrLinearLayout.class.getName();
    }
}
