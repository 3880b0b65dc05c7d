/*
 * Dismisses a dialog that is still showing, then starts Contact.doRequest with the contact,
 * activity and callback given at construction. onResult does this only when its flag is true;
 * onConfirm does it on any call. A null or hidden dialog makes both do nothing.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.app.Dialog;

import org.brivirel.features.Contact;

public final class ContactDialogAction extends ActivityResultListener {
    public final Contact contact;
    public final Dialog dialog;
    public final Activity activity;
    public final ActionRequest callback;

    public ContactDialogAction(Contact contact, Dialog dialog, Activity activity, ActionRequest callback) {
        super();
        this.contact = contact;
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean isSystemDialog) {
        // The dismiss comes before the request, and the isShowing check turns a repeated result
        // into a no-op.
        if (isSystemDialog && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            Contact.doRequest(contact, activity, callback);
        }
    }

    @Override
    public final void onConfirm() {
        // The isShowing check means a second confirm after dismissal calls Contact.doRequest no more than
        // once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            Contact.doRequest(contact, activity, callback);
        }
    }
}
