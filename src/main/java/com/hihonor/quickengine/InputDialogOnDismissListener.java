package com.hihonor.quickengine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import org.brivirel.honorcard.widgets.text.activity.InputTextActivity;

/**
 * Closing the input dialog ends its screen and gives the text typed back to the caller as the
 * "extra_text" of the result, with the caller's "extra_from".
 */
public final class InputDialogOnDismissListener implements DialogInterface.OnDismissListener {
    public final InputTextActivity activity;

    public InputDialogOnDismissListener(InputTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent data = new Intent();
        CharSequence text = activity.editText != null ? activity.editText.getText() : null;
        data.putExtra("extra_text", text == null ? activity.initialContent : text.toString());
        data.putExtra("extra_from", activity.source);
        activity.setResult(Activity.RESULT_OK, data);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
