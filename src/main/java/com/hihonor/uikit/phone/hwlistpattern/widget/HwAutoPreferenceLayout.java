/*
 * Phone variant of the auto preference layout that passes context and attributes to its parent and
 * reports its own fully qualified class name as the widget name.
 */
package com.hihonor.uikit.phone.hwlistpattern.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

public class HwAutoPreferenceLayout extends com.hihonor.uikit.hwlistpattern.widget.HwAutoPreferenceLayout {
    /**
     * 用于HwAutoPreferenceLayout构造器。
     *
     * @param context  上下文。
     * @param attrs    属性集。
     */
    public HwAutoPreferenceLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        return HwAutoPreferenceLayout.class.getName();
    }
}
