/*
 * Runnable that applies one step of a tab text-size transition in pixels: the outgoing tab shrinks
 * from the widget's selected size and the incoming tab grows from its unselected size, both by the
 * same offset.
 */
package com.hihonor.quickengine;

import android.util.TypedValue;

import com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget;

public final class SubTabTextSizeAnimator implements Runnable {
    public SubTabTextSizeAnimator(HwSubTabWidget tabWidget, HwSubTabWidget.SubTabView fromTab, float offset,
        HwSubTabWidget.SubTabView toTab, float fraction) {
        this.tabWidget = tabWidget;
        this.fromTab = fromTab;
        this.offset = offset;
        this.toTab = toTab;
        this.fraction = fraction;
    }

    @Override
    public final void run() {
        // offset is applied as given, not scaled by fraction; with offset 0 each tab simply gets
        // its starting size.
        fromTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabWidget.selectedTextSize - offset);
        toTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabWidget.unselectedTextSize + offset);
        if (Float.compare(fraction, 1.0f) == 0) {
        }
    }

    public final HwSubTabWidget tabWidget;
    public final HwSubTabWidget.SubTabView fromTab;
    public final float offset;
    public final HwSubTabWidget.SubTabView toTab;
    public final float fraction;
}
