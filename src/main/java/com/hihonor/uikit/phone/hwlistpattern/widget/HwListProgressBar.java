/*
 * Phone variant of the list progress bar that forwards construction and reports its own qualified
 * class name as the widget name.
 */
package com.hihonor.uikit.phone.hwlistpattern.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwListProgressBar extends com.hihonor.uikit.hwlistpattern.widget.HwListProgressBar {
    public HwListProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        return HwListProgressBar.class.getName();
    }
}
