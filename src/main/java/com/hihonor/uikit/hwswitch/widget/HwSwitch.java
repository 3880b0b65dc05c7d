package com.hihonor.uikit.hwswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * A switch of the kit.
 */
public class HwSwitch extends Switch {
    public HwSwitch(Context context) {
        super(context);
    }

    public HwSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwSwitch.class.getName();
    }
}
