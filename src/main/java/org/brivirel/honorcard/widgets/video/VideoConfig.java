/*
 * Process-wide singleton Observable that holds the video play state and the auto-play setting
 * strings, and decides whether a video should auto-play. The static setting strings are written by
 * background loaders and by the refresh that isAutoPlay queues, and they are read on the caller's
 * thread. The mark methods expose the protected setChanged, so callers can flag a change before
 * they notify observers.
 */
package org.brivirel.honorcard.widgets.video;

import android.content.Context;

import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.NetworkUtil;
import com.hihonor.quickengine.SpContentHelper;
import com.hihonor.quickengine.VideoConfigObserver;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Observable;

public final class VideoConfig extends Observable {
  /**
   * It is volatile so that the double-checked locking in getInstance hands other threads a fully
   * constructed object.
   */
  public static volatile VideoConfig instance = null;
  public int playState = - 1;
  public VideoConfigObserver observer;
  public static volatile String autoPlayConfig = "1";
  public static volatile String stopAutoPlayConfig = "1";

  private VideoConfig() {
  }

  public static void markStateChanged(VideoConfig videoConfig) {
    videoConfig.setChanged();
  }

  public static void markAutoPlayChanged(VideoConfig videoConfig) {
    videoConfig.setChanged();
  }

  public static void markStopAutoPlayChanged(VideoConfig videoConfig) {
    videoConfig.setChanged();
  }

  public static VideoConfig getInstance() {
    if (instance == null) {
      synchronized (VideoConfig.class) {
        if (instance == null) {
          instance = new VideoConfig();
        }
      }
    }
    return instance;
  }

  public static boolean isAutoPlay(Context mContext, boolean autoPlay) {
    // A false request returns at once, without reading preferences or network state.
    if (!autoPlay) {
      Logger3.log("VideoConfig", "autoPlay is : " + autoPlay);
      return autoPlay;
    }
    // The refresh is queued and not awaited, so the decision below uses whatever autoPlayConfig
    // held before it, such as a value loaded by an earlier call or by a loader.
    AppExecutors.Work.executor.execute(new Runnable() {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

      @Override public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        autoPlayConfig = SpContentHelper.getStringPref(mContext, "auto_play", "1");
        NBSRunnableInstrumentation.sufRunMethod(this);
      }
    });
    LogHelper.logAppended(new StringBuilder("autoPlay: ").append(autoPlay).append(",autoPlayConfig: "),
        autoPlayConfig, "VideoConfig");
    // "0": always; "2": only when neither network check holds; otherwise: only when one holds
    boolean videoAutoPlay = "0".equals(autoPlayConfig)
        || ("2".equals(autoPlayConfig)
            ? !NetworkUtil.isWifiConnected(mContext) && !NetworkUtil.isUnmeteredConnected(mContext)
            : NetworkUtil.isWifiConnected(mContext) || NetworkUtil.isUnmeteredConnected(mContext));
    Logger3.log("VideoConfig", "isAutoPlay: " + videoAutoPlay);
    return videoAutoPlay;
  }
}
