/*
 * Relays each focus change of a view to the HwTimePicker it was built with, passing the view, a
 * fixed 2 and the new focus flag.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.hihonor.uikit.hwtimepicker.widget.HwTimePicker;

public final class TimePickerFocusListener implements View.OnFocusChangeListener {

    public final HwTimePicker timePicker;

    public TimePickerFocusListener(HwTimePicker hwTimePicker) {
        this.timePicker = hwTimePicker;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        String[] strArr = HwTimePicker.T;
        this.timePicker.d(view, 2, hasFocus);
    }
}
