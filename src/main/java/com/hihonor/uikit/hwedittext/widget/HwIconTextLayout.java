package com.hihonor.uikit.hwedittext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An edit text layout of the kit with an icon.
 */
public class HwIconTextLayout extends LinearLayout {
    public HwIconTextLayout(Context context) {
        super(context);
    }

    public HwIconTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwIconTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwIconTextLayout.class.getName();
    }
}
