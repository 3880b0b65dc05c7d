/*
 * Runnable that applies one audio command, read from a script argument's params, to the player
 * stored under an audioId. The operationType picks play, seek, stop or pause. Seek, stop and pause
 * act directly on the AudioPlayer held by the AudioEngine's player manager. Play goes through the
 * manager itself and may also switch the engine to running. A missing or unknown operation type
 * does nothing, and the whole body sits between the monitoring instrumentation's pre- and post-run
 * hooks.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.mobileqq.triton.script.Argument;
import com.tencent.mobileqq.triton.utils.LogDelegate;

@NBSInstrumented
public final class AudioControlTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final AudioEngine controller;
    public final Argument argument;

    public AudioControlTask(AudioEngine audioEngine, Argument argument) {
        this.controller = audioEngine;
        this.argument = argument;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // audioId is -1 when the param is absent. Each branch then skips its work if the lookup
        // yields no player.
        int audioId = this.argument.getParams().optInt("audioId", -1);
        String operationType = this.argument.getParams().optString("operationType");
        if (operationType != null) {
            // Dispatch on the hash codes of "play", "seek", "stop" and "pause".
            int hashCode = operationType.hashCode();
            // In these nested inequalities, each branch is entered only when the hash matches.
            // equals() then rules out a different string that happens to share the hash.
            if (hashCode != 3443508) {
                if (hashCode != 3526264) {
                    if (hashCode != 3540994) {
                        // Pause first clears the player's playing flag and then pauses it, so the
                        // two stay in step.
                        if (hashCode == 106440182 && operationType.equals("pause")) {
                            AudioPlayerManager audioPlayerManager = this.controller.playerManager;
                            if (audioPlayerManager != null) {
                                // Only the pause path catches failures. They are logged through
                                // the manager's log delegate when one is set and otherwise
                                // dropped.
                                try {
                                    AudioPlayer audioPlayer = audioPlayerManager.players.get(audioId);
                                    if (audioPlayer != null) {
                                        audioPlayer.setPlaying(false);
                                        audioPlayer.pause();
                                    }
                                } catch (Throwable th) {
                                    LogDelegate logDelegate = audioPlayerManager.logDelegate;
                                    if (logDelegate != null) {
                                        logDelegate.printLog(LogDelegate.Level.ERROR, "[audio] AudioPlayerManager",
                                                "pauseMusic fail!", th);
                                    }
                                }
                            }
                        }
                    } else if (operationType.equals("stop")) {
                        AudioPlayerManager audioPlayerManager = this.controller.playerManager;
                        if (audioPlayerManager != null) {
                            AudioPlayer audioPlayer = audioPlayerManager.players.get(audioId);
                            if (audioPlayer != null) {
                                audioPlayer.stop();
                            }
                        }
                    }
                } else if (operationType.equals("seek")) {
                    AudioPlayerManager audioPlayerManager = this.controller.playerManager;
                    if (audioPlayerManager != null) {
                        // The position is read as a double and narrowed to float before it is
                        // passed to seekTo.
                        float currentTime = (float) this.argument.getParams().optDouble("currentTime");
                        AudioPlayer audioPlayer = audioPlayerManager.players.get(audioId);
                        if (audioPlayer != null) {
                            audioPlayer.seekTo(currentTime);
                        }
                    }
                }
            } else if (operationType.equals("play")) {
                AudioEngine audioEngine = this.controller;
                // Play is ignored entirely while the engine is paused. A later play after resuming
                // must be sent again.
                if (!audioEngine.paused) {
                    AudioPlayerManager audioPlayerManager = audioEngine.playerManager;
                    if (audioPlayerManager != null) {
                        audioPlayerManager.play(audioId);
                    }
                    // Playing also starts the engine if it is not already running, even when there
                    // is no player manager.
                    if (!this.controller.running) {
                        this.controller.setRunning(true);
                    }
                }
            }
        }
        // Every branch falls through to here, since none returns early.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
