/*
 * Runnable that shows a MiniToast with the stored message. The call sits between the NBS
 * instrumentation pre-run and post-run hooks.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.widget.MiniToast;

@NBSInstrumented
public final class ToastRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ToastHost host;
    public final String message;

    public ToastRunnable(ToastHost toastHost, String message) {
        this.host = toastHost;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The context is read from the host when the runnable executes, not at construction, so it
        // is whatever host.mContext holds at that moment.
        MiniToast.makeText(this.host.mContext, 1, this.message, 0).show();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
