/*
 * Click handler for a ConfirmDialog's cancel action that reports false to the dialog's callback,
 * if one is set, and then dismisses the dialog.
 */
package com.hihonor.quickengine;

import android.view.View;

public final class CancelClickListener2 implements android.view.View.OnClickListener {
    public final ConfirmDialog dialog;

    public CancelClickListener2(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialog confirmDialog = this.dialog;
        if (confirmDialog.callback != null) {
            confirmDialog.callback.onResult(false);
        }
        // The dialog is dismissed whether or not a callback was set.
        confirmDialog.dismiss();
    }
}
