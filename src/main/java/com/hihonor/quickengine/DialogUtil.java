/*
 * Relabels the negative button of a showing AlertDialog from a string resource. The method is
 * static, so the single INSTANCE and the private constructor add nothing to how it is called.
 */
package com.hihonor.quickengine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogUtil {
    @NotNull
    public static final DialogUtil INSTANCE = new DialogUtil();

    private DialogUtil() {
    }

    public static void setCancelButtonText(@Nullable Dialog dialog, int resId) {
        // A null or hidden dialog is left alone, and so is any dialog that is not an AlertDialog.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // Caps are turned off so the text keeps its case.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setText(resId);
        }
    }
}
