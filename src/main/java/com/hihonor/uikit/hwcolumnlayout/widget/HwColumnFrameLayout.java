package com.hihonor.uikit.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame layout of the kit that follows the column grid of the screen.
 */
public class HwColumnFrameLayout extends FrameLayout {
    public HwColumnFrameLayout(Context context) {
        super(context);
    }

    public HwColumnFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwColumnFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwColumnFrameLayout.class.getName();
    }
}
