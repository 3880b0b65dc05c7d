/*
 * Editor action listener that, on the keyboard's Done action, makes the time picker run i() and
 * then m().
 */
package com.hihonor.quickengine;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hihonor.uikit.hwtimepicker.widget.HwTimePicker;

/**
 * 输入法完成动作时提交时间选择器的输入
 */
public final class HwTimePickerEditorListener implements TextView.OnEditorActionListener {

    public final HwTimePicker timePicker;

    public HwTimePickerEditorListener(HwTimePicker hwTimePicker) {
        this.timePicker = hwTimePicker;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        boolean result = false;
        // Only IME_ACTION_DONE is consumed, returning true. Any other action returns false, so the
        // text view applies its default handling.
        if (i == EditorInfo.IME_ACTION_DONE) {
            timePicker.i();
            timePicker.m();
            result = true;
        }
        return result;
    }
}
