/*
 * Phone-package subheader that passes construction to the shared HwSubHeader and overrides only
 * the reported widget name.
 */
package com.hihonor.uikit.phone.hwsubheader.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Phone variant of {@link com.hihonor.uikit.hwsubheader.widget.HwSubHeader}.
 */
public class HwSubHeader extends com.hihonor.uikit.hwsubheader.widget.HwSubHeader {
    public HwSubHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        // Unqualified HwSubHeader resolves to this subclass, so the phone class name is reported.
        return HwSubHeader.class.getName();
    }
}
