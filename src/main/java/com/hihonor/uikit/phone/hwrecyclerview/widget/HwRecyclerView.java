/*
 * Phone variant of the kit's list: all three constructors pass straight to the base list, which
 * creates the list's event sender, and only the reported widget name changes.
 */
package com.hihonor.uikit.phone.hwrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The phone variant of the kit's list.
 */
public class HwRecyclerView extends com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView {
    public HwRecyclerView(Context context) {
        super(context);
    }

    public HwRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public String getHonorWidgetName() {
        // The simple name resolves to this phone class, not the base list.
        return HwRecyclerView.class.getName();
    }
}
