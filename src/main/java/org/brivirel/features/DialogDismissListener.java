/*
 * Unregisters the stored AlarmFoldListener from the Updater when the dialog it is attached to is
 * dismissed, for whatever reason. This ties that listener's registration to the dialog's lifetime.
 */
package org.brivirel.features;

import android.content.DialogInterface;

import com.hihonor.quickengine.ActivityResultListener;
import com.hihonor.quickengine.Updater;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final Updater manager;

    public final ActivityResultListener callback;

    public DialogDismissListener(
            Updater manager,
            AlarmFoldListener listener) {
        super();
        this.manager = manager;
        this.callback = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.manager.unregisterResultListener(this.callback);
    }
}
