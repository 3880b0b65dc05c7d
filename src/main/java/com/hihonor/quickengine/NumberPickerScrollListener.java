/*
 * Turns vertical scroll-axis motion from a MotionEvent into picker scrolling, then redraws the
 * picker.
 */
package com.hihonor.quickengine;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.hihonor.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

public final class NumberPickerScrollListener implements ViewEventHub.ScrollListener {
    public final HwAdvancedNumberPicker picker;

    public NumberPickerScrollListener(HwAdvancedNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onScroll(float distanceX, float distanceY, @NonNull MotionEvent ev) {
        final float v = ev.getAxisValue(MotionEvent.AXIS_VSCROLL);
        // The cast truncates before multiplying, so an axis value of 0.8 scrolls 0 px, while -1.0
        // with picker.i of 40 scrolls -40 px.
        picker.scrollBy(0, (int) v * picker.i);
        picker.invalidate();
        return true;
    }
}
