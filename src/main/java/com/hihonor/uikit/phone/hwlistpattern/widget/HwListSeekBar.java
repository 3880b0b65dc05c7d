/*
 * Phone variant of the list seek bar that forwards construction and reports its own qualified
 * class name as the widget name.
 */
package com.hihonor.uikit.phone.hwlistpattern.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwListSeekBar extends com.hihonor.uikit.hwlistpattern.widget.HwListSeekBar {
    public HwListSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        return HwListSeekBar.class.getName();
    }
}
