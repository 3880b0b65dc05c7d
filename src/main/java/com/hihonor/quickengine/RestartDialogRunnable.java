/*
 * Runnable that EnableDebugPlugin posts to the UI thread when the requested debug flag differs
 * from the current one. It builds a dialog on the plugin's attached activity with a fixed message
 * and the SDK's cancel and ok labels. Only the ok button gets a listener, a RestartConfirmListener
 * holding this runnable, which reads its plugin and enable fields.
 */
package com.hihonor.quickengine;

import android.app.Dialog;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class RestartDialogRunnable implements Runnable {
    public final boolean enable;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final EnableDebugPlugin plugin;

    public RestartDialogRunnable(EnableDebugPlugin enableDebugPlugin, boolean enable) {
        this.plugin = enableDebugPlugin;
        this.enable = enable;
    }

    @Override // java.lang.Runnable
    public void run() {
        // preRunMethod and sufRunMethod bracket the body. sufRunMethod runs whether or not a
        // dialog was built.
        NBSRunnableInstrumentation.preRunMethod(this);
        Dialog createDialog = DialogBuilder.create(this.plugin.mMiniAppContext.getAttachedActivity(), "\u91cd\u542f\u540e\u751f\u6548", null, com.tencent.qqmini.sdk.R.string.mini_sdk_cancel, com.tencent.qqmini.sdk.R.string.mini_sdk_ok, new RestartConfirmListener(this), null);
        // DialogBuilder.create may return null, and then nothing is shown.
        if (createDialog != null) {
            createDialog.show();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
