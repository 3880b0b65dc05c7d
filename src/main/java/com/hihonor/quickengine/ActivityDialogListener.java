/*
 * Closes the given activity when a dialog using this listener is either clicked or cancelled, so
 * both ways of dismissing it end the screen.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final Activity activity;

    public ActivityDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every button index i finishes the activity; no button is treated differently.
        this.activity.finish();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
