/*
 * Thin subclass of the library HnRadioGroup: the constructor forwards context and attributes
 * unchanged, and getHonorWidgetName reports this subclass's full class name.
 */
package com.hihonor.uikit.phone.hwradiobutton.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 单选按钮组
 */
public class HnRadioGroup extends com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup {

    public HnRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        return HnRadioGroup.class.getName();
    }
}
