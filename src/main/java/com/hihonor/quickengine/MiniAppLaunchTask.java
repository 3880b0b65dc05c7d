/*
 * Runnable that launches the given mini app with the stored context and a fixed argument of 12,
 * wrapped in instrumentation pre-run and post-run hooks.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

@NBSInstrumented
public final class MiniAppLaunchTask implements Runnable {
    /**
     * Per-instance instrumentation handle; transient keeps it out of Java serialization.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MiniAppInfo appInfo;
    public final Context context;

    public MiniAppLaunchTask(Context context, MiniAppInfo miniAppInfo) {
        this.context = context;
        this.appInfo = miniAppInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        MiniAppHelper.launch(this.context, this.appInfo, 12);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
