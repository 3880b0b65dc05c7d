package com.hihonor.uikit.hwedittext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An edit text layout of the kit that shows a character counter.
 */
public class HwCounterTextLayout extends LinearLayout {
    public HwCounterTextLayout(Context context) {
        super(context);
    }

    public HwCounterTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwCounterTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwCounterTextLayout.class.getName();
    }
}
