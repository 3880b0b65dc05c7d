package com.hihonor.uikit.hwsubheader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A sub header of the kit's lists.
 */
public class HwSubHeader extends LinearLayout {
    public HwSubHeader(Context context) {
        super(context);
    }

    public HwSubHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSubHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwSubHeader.class.getName();
    }
}
