/*
 * Reports the end of text-to-speech engine setup to a thread waiting on the latch, after
 * configuring the TextToAudio when setup succeeded.
 */
package com.hihonor.quickengine;

import android.speech.tts.TextToSpeech;

import java.util.concurrent.CountDownLatch;

import org.brivirel.features.TextToAudio;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TextToAudio audio;
    public final CountDownLatch latch;

    public TtsInitListener(TextToAudio textToAudio, CountDownLatch countDownLatch) {
        this.audio = textToAudio;
        this.latch = countDownLatch;
    }

    @Override
    public final void onInit(int status) {
        // Only on success are rate and pitch reset to 1.0 and the ready flag set.
        if (status == TextToSpeech.SUCCESS) {
            this.audio.tts.setSpeechRate(1.0f);
            this.audio.tts.setPitch(1.0f);
            this.audio.ready = true;
        }
        // The latch counts down for every status, so a waiter is released even when init fails and
        // ready is not set here.
        this.latch.countDown();
    }
}
