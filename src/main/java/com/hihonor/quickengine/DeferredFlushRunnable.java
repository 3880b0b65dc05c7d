/*
 * Flushes the engine's player manager only when a flush is pending. It then clears the flag, so a
 * repeated run does nothing until a new flush is requested.
 */
package com.hihonor.quickengine;

public final class DeferredFlushRunnable implements Runnable {

    public final AudioEngine engine;

    public DeferredFlushRunnable(AudioEngine audioEngine) {
        this.engine = audioEngine;
    }

    @Override
    public final void run() {
        AudioPlayerManager audioPlayerManager = this.engine.playerManager;
        if (audioPlayerManager != null && audioPlayerManager.pendingFlush) {
            audioPlayerManager.flush();
            audioPlayerManager.pendingFlush = false;
        }
    }
}
