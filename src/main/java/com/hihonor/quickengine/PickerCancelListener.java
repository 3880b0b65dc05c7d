/*
 * Forwards a dialog's cancel event to the MultiPicker given at construction by calling its
 * cancelPick.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

import org.brivirel.widgets.picker.MultiPicker;

public final class PickerCancelListener implements DialogInterface.OnCancelListener {

    public final MultiPicker picker;

    public PickerCancelListener(MultiPicker multiPicker) {
        this.picker = multiPicker;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.picker.cancelPick();
    }
}
