/*
 * Runs the same checks as the single-URL task, but asks the client's URL query for all URLs of a
 * service name, with no key. Failures go to the callback as codes, and instrumentation hooks
 * bracket each return.
 */
package com.hihonor.framework.network.grs;

import com.hihonor.framework.common.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class AsyncGetUrlsTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final GrsClient grsClient;
    final String serviceName;
    final IQueryUrlsCallBack callBack;

    public AsyncGetUrlsTask(GrsClient grsClient, IQueryUrlsCallBack callBack, String serviceName) {
        this.grsClient = grsClient;
        this.callBack = callBack;
        this.serviceName = serviceName;
    }

    @Override
    public void run() {
        // Each of the three return paths closes this call with sufRunMethod.
        NBSRunnableInstrumentation.preRunMethod(this);
        if (callBack == null) {
            Logger.w("a", "IQueryUrlsCallBack is must not null for process continue.");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // Here only the config and the service name are required, since the lookup takes no key.
        if (grsClient.grsConfig == null || serviceName == null) {
            callBack.onCallBackFail(-6);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // When init is unfinished, the task fails at once with -7 and does not wait or retry.
        if (grsClient.isInitCompleted()) {
            grsClient.urlQuery.ayncGetGrsUrls(serviceName, callBack, grsClient.callbackExecutor);
        } else {
            Logger.i("a", "ayncGetGrsUrls: grs init task has not completed.");
            callBack.onCallBackFail(-7);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
