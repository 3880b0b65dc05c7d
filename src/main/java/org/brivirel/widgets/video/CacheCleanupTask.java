/*
 * Deletes the cache files that are more than an hour older than a fixed reference time and stores
 * in the video's earliestCacheTime the oldest modification time among the files it keeps. The
 * reference time is captured at construction, so every file in the array is measured against the
 * same instant, and the body runs between the instrumentation pre and post hooks.
 */
package org.brivirel.widgets.video;

import android.text.format.DateUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;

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

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        for (int i = 0, count = files.length; i < count; i++) {
            File file = files[i];
            long lastModified = file.lastModified();
            // Files older than one hour are deleted.
            if (currentTimeMillis - lastModified > DateUtils.HOUR_IN_MILLIS) {
                file.delete();
                // Long.MAX_VALUE marks that nothing is recorded yet, so a deletion stores the
                // reference time. A later kept file with an older timestamp can still lower it. A
                // file exactly one hour old is kept, because the test is strictly greater.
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
