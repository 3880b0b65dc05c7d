/*
 * A request listener that rebuilds the map chooser with the activity, request info and request it
 * was created with.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.app.Dialog;

public final class RetryChooserTask extends ActivityResultListener {

    public final Activity activity;

    public final RequestInfo requestInfo;

    public final ActionRequest request;

    public final MapAppChooser chooser;

    public RetryChooserTask(
            MapAppChooser mapAppChooser,
            Activity activity,
            RequestInfo requestInfo,
            ActionRequest actionRequest) {
        super();

        chooser = mapAppChooser;
        this.activity = activity;
        this.requestInfo = requestInfo;
        request = actionRequest;
    }

    @Override
    public final void retryChooser() {
        MapAppChooser chooser = this.chooser;
        Dialog dialog = chooser.dialog;
        // A retry acts only while the chooser's dialog is on screen; after dismissDialog the field
        // is null and this returns at once.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        chooser.dialog.dismiss();
        // Rebuilding checks installed apps again, so the list reflects apps added since the dialog
        // first opened.
        chooser.showMapChooser(activity, requestInfo, request);
    }
}
