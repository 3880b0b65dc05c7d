/*
 * Ties a dialog's lifetime to lifecycle callbacks. Pausing hides the dialog if it is showing.
 * Destruction dismisses it, removes the listener from the shared CardConfigurationManager
 * instance, and passes itself to hybridManager's m, or logs an error when hybridManager is null.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.f;
import org.brivirel.honorcard.component.view.d;

public final class BaseTitleDialog extends LifecycleCallbacks {
    public final d dialog;
    public final CardConfigurationManager.ConfigListener callback;
    public final f hybridManager;

    public BaseTitleDialog(d dVar, d configListener, f hybridManager) {
        this.dialog = dVar;
        this.callback = configListener;
        this.hybridManager = hybridManager;
    }

    @Override
    public void onDestroy() {
        this.dialog.dismiss();
        CardConfigurationManager.SingletonHolder.INSTANCE.removeListener(callback);
        f hybridManager2 = this.hybridManager;
        if (hybridManager2 != null) {
            hybridManager2.m(this);
        } else {
            Logger3.error("BaseTitleDialog", "initDialog onDestroy error hybridManager null.");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isShowing check stops onPause from dismissing a dialog that is already hidden.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
