/*
 * Stops and shuts down the TextToAudio engine if it is speaking, then detaches its progress
 * listener and clears the speaking flag. The feature's semaphore is held for the whole check and
 * update.
 */
package org.brivirel.features;

import com.hihonor.quickengine.BitmapLog;

public final class TextToAudioReleaseTask implements Runnable {
    final TextToAudio textToAudio;

    public TextToAudioReleaseTask(TextToAudio textToAudio) {
        super();
        this.textToAudio = textToAudio;
    }

    @Override
    public void run() {
        try {
            this.textToAudio.semaphore.acquire();
        } catch (InterruptedException e) {
            BitmapLog.log("TextToAudio", "Semaphore acquire error when releaseTTS");
            return;
        }

        try {
            if (this.textToAudio.speaking) {
                if (this.textToAudio.tts != null) {
                    this.textToAudio.tts.stop();
                    this.textToAudio.tts.shutdown();
                    this.textToAudio.tts.setOnUtteranceProgressListener(null);
                    this.textToAudio.speaking = false;
                }
            }
        } finally {
            this.textToAudio.semaphore.release();
        }
    }
}
