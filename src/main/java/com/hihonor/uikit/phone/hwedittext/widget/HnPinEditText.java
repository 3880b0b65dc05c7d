/*
 * Phone variant of the PIN edit text that forwards construction and reports its own class name as
 * the widget name.
 */
package com.hihonor.uikit.phone.hwedittext.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HnPinEditText extends com.hihonor.uikit.hwedittext.widget.HnPinEditText {
    public HnPinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        return HnPinEditText.class.getName();
    }
}
