/*
 * Builds an AlertDialog with a negative and a positive button, adding a title or message only when
 * that text is non-empty. The resource-id overload resolves both button texts, then delegates to
 * the string overload, and create forwards to the resource-id overload unchanged. Both listeners
 * are passed positive first, though the texts come negative first. A null context gives a null
 * dialog.
 */
package com.hihonor.quickengine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Builds the two-button dialogs of the mini game screens: optional title and message, a negative
 * and a positive button. Gives null without a context.
 */
public final class DialogBuilder {
    private DialogBuilder() {
    }

    public static Dialog createDialog(Context context, String title, String message, String negativeText,
            String positiveText, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title leaves the dialog without a title bar text; the message is treated
        // the same way.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setPositiveButton(positiveText, positiveListener);
        return builder.create();
    }

    public static Dialog createDialog(Context context, String title, String message, int negativeTextId,
            int positiveTextId, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        // Checked here too, because context.getString below would otherwise throw on a null
        // context.
        if (context == null) {
            return null;
        }
        return createDialog(context, title, message, context.getString(negativeTextId),
                context.getString(positiveTextId), positiveListener, negativeListener);
    }

    public static Dialog create(Context context, String title, String message, int negativeTextId,
            int positiveTextId, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        return createDialog(context, title, message, negativeTextId, positiveTextId, positiveListener, negativeListener);
    }
}
