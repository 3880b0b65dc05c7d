/*
 * Runs as a task that completes a delayed stop of video recording: it clears the controller's
 * pending-stop flag, then resets recording state and tells the renderer to stop, or only logs when
 * no renderer exists.
 */
package org.brivirel.widgets.view.camera;

import com.hihonor.quickengine.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Finishes a delayed stop of video recording on the owning controller.
 */
@NBSInstrumented
public final class StopDelayVideoRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Controller whose fields run reads and writes directly; it is not null-checked, so a null
     * here fails only when run executes.
     */
    final VideoRecordController controller;

    public StopDelayVideoRunnable(VideoRecordController videoRecordController) {
        this.controller = videoRecordController;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Cleared before the renderer check, so the pending-stop flag drops even when the renderer
        // is null.
        this.controller.stopDelayScheduled = false;
        if (this.controller.renderer != null) {
            // With no renderer, these three recording fields keep their values.
            this.controller.recording = false;
            this.controller.recordingStarted = false;
            this.controller.recordingTarget = null;
            Logger.debug("VideoRecordMode", "VIDEO_RECORD_TAG :stopRecording mStopDelayVideoRunnable run.");
            this.controller.renderer.setRecording(false);
        } else {
            Logger.i("VideoRecordMode", "VIDEO_RECORD_TAG :stopRecording mStopDelayVideoRunnable run, mRenderer is null.");
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
