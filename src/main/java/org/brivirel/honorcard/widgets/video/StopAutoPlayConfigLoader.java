/*
 * Background task that refreshes only VideoConfig.stopAutoPlayConfig from the "stop_auto_play"
 * preference and leaves autoPlayConfig untouched, whereas AutoPlayConfigLoader reloads both.
 */
package org.brivirel.honorcard.widgets.video;

import android.content.Context;

import com.hihonor.quickengine.SpContentHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class StopAutoPlayConfigLoader implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  final VideoConfig videoConfig;
  final Context context;

  public StopAutoPlayConfigLoader(VideoConfig videoConfig, Context context) {
    this.videoConfig = videoConfig;
    this.context = context;
  }

  @Override public void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    // A missing preference yields "1", which matches the initial value of the static field.
    VideoConfig.stopAutoPlayConfig = SpContentHelper.getStringPref(context, "stop_auto_play", "1");
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
