package org.brivirel.common.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.hihonor.quickengine.ExceptionDialogClickListener;

/**
 * Shows an exception that ends the app's page: a dialog with the message whose button finishes the
 * activity it was built for.
 */
public final class ExceptionDialogBuilder {
    /** The activity the dialog belongs to; its button finishes it. */
    public final Context activity;

    public ExceptionDialogBuilder(Context activity) {
        this.activity = activity;
    }

    public AlertDialog show(String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new ExceptionDialogClickListener(this))
                .create();
        dialog.show();
        return dialog;
    }
}
