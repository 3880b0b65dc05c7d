/*
 * Runnable that sends one login request. It POSTs the request body, encoded as UTF-8, to the built
 * URL with a JSON content-type header and a timeout argument of 60. It passes a
 * LoginRequestListener, which reports back through this task's result. The instrumentation pre-
 * and post-run hooks wrap the run body.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.RequestProxy;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@NBSInstrumented
public final class LoginRequestTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final StringBuilder url;
    public final SdkLoginRequest request;
    public final AsyncResult result;

    public LoginRequestTask(StringBuilder url, SdkLoginRequest request, AsyncResult result) {
        this.url = url;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Content-Type", "application/json");
        // The URL builder is read only at this point, so edits made to it before the task runs are
        // included.
        ProxyManager.get(RequestProxy.class).request(this.url.toString(), this.request.getBody().getBytes(StandardCharsets.UTF_8), hashMap, "POST", 60, new LoginRequestListener(this));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
