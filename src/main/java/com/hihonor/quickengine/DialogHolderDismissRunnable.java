/*
 * Dismisses the dialog a DialogHolder currently shows; dismissDialog posts this to a main-looper
 * handler, so it runs on the main thread.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 关闭对话框的 Runnable
 *
 */
@NBSInstrumented
public final class DialogHolderDismissRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final DialogHolder dialogOwner;
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // With no dialog shown the run does nothing.
        if (dialogOwner.dialog != null) {
            dialogOwner.dialog.dismiss();
            // Clearing the field makes a second queued run find null and skip the dismiss.
            dialogOwner.dialog = null;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public DialogHolderDismissRunnable(final DialogHolder dialogHolder) {
        this.dialogOwner = dialogHolder;
    }
}
