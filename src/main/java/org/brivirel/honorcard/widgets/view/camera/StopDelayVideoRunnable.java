/*
 * A delayed task that ends video recording on a VideoRecorder. It first clears the recorder's
 * stop-delay-pending flag. If a renderer is present, it resets the recording and recordStarted
 * flags and tells the renderer to stop recording. Otherwise it only logs a warning.
 */
package org.brivirel.honorcard.widgets.view.camera;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.VideoRecorder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class StopDelayVideoRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final VideoRecorder videoRecorder;

    public StopDelayVideoRunnable(VideoRecorder videoRecorder) {
        this.videoRecorder = videoRecorder;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Instrumentation hooks bracket the body. If the body throws, the closing hook is not
        // reached.
        NBSRunnableInstrumentation.preRunMethod(this);
        VideoRecorder videoRecorder = this.videoRecorder;
        // This flag is cleared before the renderer check, so it is reset in both branches.
        videoRecorder.stopDelayPending = false;
        if (videoRecorder.renderer != null) {
            videoRecorder.recording = false;
            videoRecorder.recordStarted = false;
            Logger3.debug("VideoRecordMode", "VIDEO_RECORD_TAG :stopRecording mStopDelayVideoRunnable run.");
            // The recorder's flags are set to false before the renderer is told to stop.
            this.videoRecorder.renderer.setRecording(false);
        } else {
            Logger3.warn("VideoRecordMode", "VIDEO_RECORD_TAG :stopRecording mStopDelayVideoRunnable run, mRenderer is null.");
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
