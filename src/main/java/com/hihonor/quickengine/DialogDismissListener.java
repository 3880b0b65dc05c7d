/*
 * Forwards a dialog's dismissal to its ContextHandler by calling onDialogDismissed with the
 * dismissed dialog.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final ContextHandler owner;

    public DialogDismissListener(ContextHandler jumpManager) {
        this.owner = jumpManager;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.onDialogDismissed(dialogInterface);
    }
}
