/*
 * Phone variant of the preference layout that passes context and attributes to its parent and
 * reports its own fully qualified class name as the widget name.
 */
package com.hihonor.uikit.phone.hwlistpattern.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

public class HwPreferenceLayout extends com.hihonor.uikit.hwlistpattern.widget.HwPreferenceLayout {
    /**
     * 用于HwPreferenceLayout构造器。
     *
     * @param context 上下文。
     * @param attrs   属性集。
     */
    public HwPreferenceLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        return HwPreferenceLayout.class.getName();
    }
}
