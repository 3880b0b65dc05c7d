package com.hihonor.quickengine;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows a permission dialog on the main thread, from whatever thread the task runs on.
 */
public final class ShowPermissionDialogTask implements Runnable {
    private final Dialog dialog;

    public ShowPermissionDialogTask(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dialog.show();
        } else {
            new Handler(Looper.getMainLooper()).post(dialog::show);
        }
    }
}
