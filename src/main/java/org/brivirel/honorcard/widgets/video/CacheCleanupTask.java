/*
 * Sweeps the given files against one fixed reference time and writes into the passed Video's
 * shared earliestCacheTime field, where Long.MAX_VALUE means nothing has been recorded yet.
 */
package org.brivirel.honorcard.widgets.video;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;

/**
 * Deletes cache files older than one hour and records the earliest
 * modification time of the files that are kept.
 */
@NBSInstrumented
public final class CacheCleanupTask implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  final Video video;
  final File[] files;
  final long currentTimeMillis;

  public CacheCleanupTask(Video video, File[] files, long currentTimeMillis) {
    this.video = video;
    this.files = files;
    this.currentTimeMillis = currentTimeMillis;
  }

  @Override public void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    for (File file : files) {
      long lastModified = file.lastModified();
      // The cutoff is 3,600,000 ms: with currentTimeMillis at 10,000,000, a file modified at
      // 6,399,999 is deleted, while one modified at 6,400,000 is kept.
      if (currentTimeMillis - lastModified > 1000 * 60 * 60L) {
        file.delete();
        // A deletion stores currentTimeMillis only while nothing is recorded yet; any older kept
        // file seen afterwards lowers the value again.
        if (video.earliestCacheTime == Long.MAX_VALUE) {
          video.earliestCacheTime = currentTimeMillis;
        }
      } else if (video.earliestCacheTime > lastModified) {
        video.earliestCacheTime = lastModified;
      }
    }
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
