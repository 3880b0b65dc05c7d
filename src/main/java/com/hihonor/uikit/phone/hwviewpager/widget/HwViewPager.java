/*
 * Phone variant of the kit's pager: both constructors pass straight to the base, keeping its touch
 * paging switch.
 */
package com.hihonor.uikit.phone.hwviewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The phone variant of the kit's pager.
 */
public class HwViewPager extends com.hihonor.uikit.hwviewpager.widget.HwViewPager {
    public HwViewPager(Context context) {
        super(context);
    }

    public HwViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        // The simple name resolves to this phone class, not the base pager.
        return HwViewPager.class.getName();
    }
}
