/*
 * Removes the retry listener from the request once the chooser dialog closes, so the request no
 * longer holds it after the dialog is gone.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

public final class MapDismissListener implements DialogInterface.OnDismissListener {

    public final ActionRequest request;

    public final ActivityResultListener retryTask;

    public MapDismissListener(ActionRequest actionRequest, RetryChooserTask retryChooserTask) {
        request = actionRequest;
        retryTask = retryChooserTask;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ActivityResultListener activityResultListener = retryTask;
        request.listeners.removeListener(activityResultListener);
    }
}
