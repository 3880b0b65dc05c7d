/*
 * Background task that copies the "auto_play" and "stop_auto_play" preference strings, each
 * defaulting to "1", into the static volatile fields of VideoConfig, so later readers on any
 * thread see the stored choice.
 */
package org.brivirel.honorcard.widgets.video;

import android.content.Context;

import com.hihonor.quickengine.SpContentHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class AutoPlayConfigLoader implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  final VideoConfig videoConfig;
  final Context mContext;

  public AutoPlayConfigLoader(VideoConfig videoConfig, Context context) {
    this.videoConfig = videoConfig;
    this.mContext = context;
  }

  @Override public void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    // Both preferences are read in one run, so stopAutoPlayConfig is refreshed here as well as by
    // StopAutoPlayConfigLoader.
    VideoConfig.autoPlayConfig = SpContentHelper.getStringPref(mContext, "auto_play", "1");
    VideoConfig.stopAutoPlayConfig = SpContentHelper.getStringPref(mContext, "stop_auto_play", "1");
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
