package org.brivirel.honorcard.features;

import com.hihonor.quickengine.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ReleaseTtsRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final TextToAudio textToAudio;

    public ReleaseTtsRunnable(TextToAudio textToAudio) {
        this.textToAudio = textToAudio;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            this.textToAudio.semaphore.acquire();
        } catch (InterruptedException e) {
            Logger.error("TextToAudio", "Semaphore acquire error when releaseTTS");
            // On interrupt no permit was taken, so none is released on this path.
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        try {
            // Both checks must pass: an engine that is missing, or already marked released, is
            // left alone.
            if (this.textToAudio.isTts) {
                if (this.textToAudio.tts != null) {
                    this.textToAudio.tts.stop();
                    this.textToAudio.tts.shutdown();
                    this.textToAudio.tts.setOnUtteranceProgressListener(null);
                    this.textToAudio.isTts = false;
                }
            }
        } finally {
            // The permit is returned in finally, so an exception from stop or shutdown still lets
            // other users of the semaphore proceed.
            this.textToAudio.semaphore.release();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
