package com.hihonor.quickengine;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Disagreeing with the mini game's user agreement closes the dialog and leaves the game.
 */
public final class DisagreeClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DisagreeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
