/*
 * Runnable that reports a game launch event: it turns each numeric parameter into a decimal
 * string, adds the app id and reports the map, with instrumentation hooks around the work.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public final class GameLaunchEventTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final String appId;
    public final Map params;

    public GameLaunchEventTask(Map params, String appId) {
        this.params = params;
        this.appId = appId;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Map links = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            // Every value must be a Number, and longValue drops any fraction, so 2.9 is sent as
            // "2".
            links.put(entry.getKey(), String.valueOf(((Number) entry.getValue()).longValue()));
        }

        // Added after the loop, so it overwrites any "appid" key that came in params.
        links.put("appid", appId);
        EventReporter.report("game_launch_js_event", links);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
