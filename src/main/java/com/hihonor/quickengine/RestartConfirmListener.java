/*
 * Confirm handler for the restart dialog. It stores the debug flag carried by the runnable for the
 * current mini app's appId, then ends the process through ProcessUtil.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

import com.tencent.qqmini.sdk.utils.DebugUtil;
import com.tencent.qqmini.sdk.utils.ProcessUtil;

public final class RestartConfirmListener implements DialogInterface.OnClickListener {
    public final RestartDialogRunnable runnable;

    public RestartConfirmListener(RestartDialogRunnable restartDialogRunnable) {
        this.runnable = restartDialogRunnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        RestartDialogRunnable restartDialogRunnable = this.runnable;
        // The flag is written before exitProcess; in the reverse order, the process could end
        // before the setting is stored.
        DebugUtil.setDebugEnabled(restartDialogRunnable.plugin.mMiniAppInfo.appId, restartDialogRunnable.enable, true);
        ProcessUtil.exitProcess(restartDialogRunnable.plugin.mMiniAppContext);
    }
}
