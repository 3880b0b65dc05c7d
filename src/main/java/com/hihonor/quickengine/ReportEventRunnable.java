/*
 * Builds a load-result JSON payload and passes it, with the captured RequestEvent, to
 * ReportEventHost.dispatchEvent under the name onRewardedVideoShowDone. All inputs are fixed at
 * construction, so the task can be posted and run later. Instrumentation pre and post hooks
 * bracket the body of run.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.launcher.core.model.RequestEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class ReportEventRunnable implements Runnable {
    /**
     * Created per instance for the instrumentation agent. It is transient, so Java serialization
     * skips it.
     */
    public transient NBSRunnableInspect nbsHandler;
    public final ReportEventHost host;
    public final String compId;
    public final boolean success;
    public final RequestEvent requestEvent;

    public ReportEventRunnable(ReportEventHost host, String compId, boolean success, RequestEvent requestEvent) {
        this.nbsHandler = new NBSRunnableInspect();
        this.host = host;
        this.compId = compId;
        this.success = success;
        this.requestEvent = requestEvent;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        JSONObject json = new JSONObject();
        try {
            json.put("state", "load");
            // compId is optional. For example, compId "" with success true yields {state:load,
            // status:ok}.
            if (!TextUtils.isEmpty(this.compId)) {
                json.put("compId", this.compId);
            }
            json.put("status", this.success ? "ok" : "error");
            RequestEvent requestEvent = this.requestEvent;
            HashMap<Integer, String> messages = ReportEventHost.messagesByCode;
            ReportEventHost.dispatchEvent(requestEvent, json, "onRewardedVideoShowDone");
        } catch (JSONException e) {
            // A JSON failure skips the dispatch. Because the exception is not rethrown,
            // sufRunMethod still runs.
            e.printStackTrace();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
