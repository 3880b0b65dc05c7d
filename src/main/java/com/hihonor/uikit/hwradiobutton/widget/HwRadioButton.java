package com.hihonor.uikit.hwradiobutton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A radio button of the kit.
 */
public class HwRadioButton extends RadioButton {
    public HwRadioButton(Context context) {
        super(context);
    }

    public HwRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwRadioButton.class.getName();
    }
}
