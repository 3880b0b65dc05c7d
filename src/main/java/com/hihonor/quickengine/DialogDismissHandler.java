/*
 * Dismiss listener that, on any dismissal of the dialog, removes a pending result listener from
 * its ActionRequest's listener registry.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final ActionRequest presenter;
    public final ActivityResultListener dismissTask;

    /**
     * The pending listener is stored under its ActivityResultListener supertype.
     */
    public DialogDismissHandler(ActionRequest snsPayBasePresenter, PendingResultListener pendingListener) {
        presenter = snsPayBasePresenter;
        dismissTask = pendingListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        presenter.listeners.removeListener(dismissTask);
    }
}
