/*
 * Runnable that shows a fixed toast through MiniToast on the given context, wrapped in the
 * instrumentation pre-run and post-run hooks.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.widget.MiniToast;

@NBSInstrumented
public final class UnsupportedFeatureToast implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final Context context;

    public UnsupportedFeatureToast(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Any Throwable from making or showing the toast is logged under the ExternalSDKUtils tag
        // instead of leaving run(), so sufRunMethod is still reached.
        try {
            MiniToast.makeText(context, "\u5f53\u524d\u5e73\u53f0\u6682\u4e0d\u652f\u6301\u8be5\u529f\u80fd", 0).show();
        } catch (Throwable th) {
            QMLog.e("ExternalSDKUtils", "checkAndShowUnSupportTips throw:", th);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
