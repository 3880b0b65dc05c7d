/*
 * Phone variant of the help text layout that forwards construction and reports its own qualified
 * class name as the widget name.
 */
package com.hihonor.uikit.phone.hwedittext.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwHelpTextLayout extends com.hihonor.uikit.hwedittext.widget.HwHelpTextLayout {
    public HwHelpTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        return HwHelpTextLayout.class.getName();
    }
}
