/*
 * Runnable that reports one game_v8_oom event keyed by appid and appname; run brackets the report
 * between the NBS instrumentation pre-run and post-run hooks on this instance.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

@NBSInstrumented
public final class GameOomReportTask implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  public final String appId;
  public final String appName;

  public GameOomReportTask(String appId, String name) {
    this.appId = appId;
    this.appName = name;
  }

  @Override
  public void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    // A fresh mutable map is built on each run, so running the task again reports the same two
    // values again.
    EventReporter.report("game_v8_oom", MapsKt.mutableMapOf(
        TuplesKt.to("appid", this.appId),
        TuplesKt.to("appname", this.appName)
    ));
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
