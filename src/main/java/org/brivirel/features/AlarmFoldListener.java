/*
 * Watches a visible alarm dialog through activity result events. When the device folds, or a fold
 * is restored, while the dialog is showing, it dismisses the dialog and calls Alarm.showAlarm
 * again with the same alarm, request and parameters. The alarm is therefore shown afresh for the
 * new screen state.
 */
package org.brivirel.features;

import android.app.Dialog;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ActivityResultListener;

public final class AlarmFoldListener extends ActivityResultListener {
    public final Dialog dialog;

    public final ActionRequest request;

    public final Alarm alarm;

    public final Alarm.ParamHolder paramHolder;

    public AlarmFoldListener(Alarm alarm, Dialog dialog, ActionRequest request, Alarm.ParamHolder paramHolder) {
        super();
        this.alarm = alarm;
        this.dialog = dialog;
        this.request = request;
        this.paramHolder = paramHolder;
    }

    @Override
    public final void dismissDialog() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onFoldChanged(boolean isFold) {
        Logger3.log("AlarmFeature", "onConfigurationChanged isChange4Fold is " + isFold);
        // An unfold (false) is ignored, whereas onFoldRestore re-shows the alarm whenever the
        // dialog is still showing.
        if (isFold) {
            Dialog dialog = this.dialog;
            if ((dialog != null) && (dialog.isShowing())) {
                dialog.dismiss();
                Alarm.showAlarm(this.alarm, this.request, this.paramHolder);
            }
        }
    }

    @Override
    public final void onFoldRestore() {
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            this.dialog.dismiss();
            Alarm.showAlarm(this.alarm, this.request, this.paramHolder);
        }
    }
}
