package com.hihonor.quickengine;

import android.content.DialogInterface;

import org.brivirel.widgets.picker.MultiPicker;

/**
 * Each time the dialog is shown, sets the cancel button of the picker's dialog to the text_cancel
 * string.
 */
public final class MultiPickerShowListener implements DialogInterface.OnShowListener {
    public final MultiPicker picker;

    public MultiPickerShowListener(MultiPicker multiPicker) {
        this.picker = multiPicker;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        MultiPicker multiPicker = this.picker;
        DialogUtil.setCancelButtonText(multiPicker.dialog, org.brivirel.widgets.R.string.text_cancel);

    }

}
