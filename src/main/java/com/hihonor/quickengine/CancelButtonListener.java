package com.hihonor.quickengine;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The cancel button of a permission dialog: closes the dialog and the screen that shows it,
 * leaving the permission as it was.
 */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final DialogInterface dialog;

    public CancelButtonListener(Activity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface clicked, int which) {
        Logger3.info("CardOaidDialogActivity", "cancel clicked");
        dialog.dismiss();
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
