/*
 * A LinearLayout created only from a context and XML attributes, which reports its own class name
 * as its widget name.
 */
package com.hihonor.uikit.hwcardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class HnCardAnimLinearLayout extends LinearLayout {
    public HnCardAnimLinearLayout(Context context, @Nullable AttributeSet attributeSet) {
        // Passing 0 for both style arguments applies no default style.
        super(context, attributeSet, 0,0);
    }

    /**
     * Get the widget name
     *
     * @return the widget name
     */
    public String getHonorWidgetName() {
        return HnCardAnimLinearLayout.class.getName();
    }
}
