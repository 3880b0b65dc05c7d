/*
 * Checks the inputs and the client's readiness, then passes a lookup of one URL, by service name
 * and key, to the client's URL query, which answers through the callback on the client's callback
 * executor. The callback gets failure -6 when config, service name or key is missing, and -7 when
 * init is unfinished.
 */
package com.hihonor.framework.network.grs;

import com.hihonor.framework.common.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class AsyncGetUrlTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final GrsClient grsClient;
    final String serviceName;
    final String key;
    final IQueryUrlCallBack callBack;

    public AsyncGetUrlTask(GrsClient grsClient, IQueryUrlCallBack callBack, String serviceName, String key) {
        this.grsClient = grsClient;
        this.callBack = callBack;
        this.serviceName = serviceName;
        this.key = key;
    }

    @Override
    public void run() {
        // Every exit path below calls sufRunMethod, so each preRunMethod call is paired with one.
        NBSRunnableInstrumentation.preRunMethod(this);
        // With no callback there is nowhere to report a failure, so the task only logs a warning
        // and stops.
        if (callBack == null) {
            Logger.w("a", "IQueryUrlCallBack is must not null for process continue.");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        if (grsClient.grsConfig == null || serviceName == null || key == null) {
            callBack.onCallBackFail(-6);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // Readiness is checked when the task runs, not when it is built, so a task queued before
        // init finishes succeeds if init completes first.
        if (grsClient.isInitCompleted()) {
            grsClient.urlQuery.ayncGetGrsUrl(serviceName, key, callBack, grsClient.callbackExecutor);
        } else {
            Logger.i("a", "ayncGetGrsUrl: grs init task has not completed.");
            callBack.onCallBackFail(-7);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
