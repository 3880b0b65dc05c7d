package com.hihonor.quickengine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * The cancel button of the card OAID dialog: tells the card's oaid-div that the user declined
 * (its OaidResultReceiver sends the card onoaidcancel), then closes the dialog and the screen.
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
        activity.sendBroadcast(new Intent("org.brivirel.action.CARD_OAID_CLICK").putExtra("userUnconfirm", "Y"));
        dialog.dismiss();
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
