/*
 * Dialog cancel listener shared by two pickers: type 0 treats the target as a MultiPicker and
 * calls cancelPick, while any other type treats it as a TimePicker and calls onPickerCancel. A
 * target that does not match its type fails the cast with ClassCastException.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

import org.brivirel.honorcard.widgets.picker.MultiPicker;
import org.brivirel.widgets.picker.TimePicker;

public final class PickerCancelListener2 implements DialogInterface.OnCancelListener {

    public final Object target;

    public final int type;

    public PickerCancelListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((MultiPicker) obj).cancelPick();
                return;
            default:
                TimePicker timePicker = (TimePicker) obj;
                int defaultType = TimePicker.DEFAULT_TYPE;
                timePicker.onPickerCancel();
                return;
        }
    }
}
