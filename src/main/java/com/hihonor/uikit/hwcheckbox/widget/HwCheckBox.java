package com.hihonor.uikit.hwcheckbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hwcheckbox.R;

/**
 * HwCheckBox
 *
 */
public class HwCheckBox extends CheckBox {
    /**
     * constructor of HwCheckBox
     *
     * @param context context
     * @param attrs attribute set
     * @param defStyleAttr defStyleAttr
     */
    public HwCheckBox(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        // wrap the context with the HwCheckBox theme
        super(ThemeContextHelper.wrapContext(context, defStyleAttr, R.style.Theme_Magic_HwCheckBox), attrs, defStyleAttr);
    }

    /**
     * constructor of HwCheckBox
     *
     * @param context context
     * @param attrs attribute set
     */
    public HwCheckBox(@NonNull Context context, AttributeSet attrs) {
        // Passes R.attr.hwCheckBoxStyle as defStyleAttr, so the same attribute goes both to the
        // context wrapping and to CheckBox.
        this(context, attrs, R.attr.hwCheckBoxStyle);
    }

    /**
     * get the name of HwCheckBox
     *
     * @return class name of HwCheckBox
     */
    public String getHonorWidgetName() {
        // Uses the class literal rather than getClass(), so subclasses also report the HwCheckBox
        // name.
        return HwCheckBox.class.getName();
    }
}
