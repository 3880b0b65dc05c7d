/*
 * Sets up the player for one audio id inside the engine's player manager. It builds the callback
 * and registers a state listener under audioId. It then either recycles a player from the idle
 * queue or creates a DefaultAudioPlayer, and stores that player in the players map under the same
 * id. When the engine has no player manager, only the instrumentation hooks run.
 */
package com.hihonor.quickengine

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation
import com.tencent.mobileqq.triton.script.Argument
import com.tencent.mobileqq.triton.utils.LogDelegate

@NBSInstrumented
class CreateAudioContextTask(
    @JvmField val engine: AudioEngine2,
    @JvmField val audioId: Int,
    @JvmField val argument: Argument?
) : Runnable {

    @Transient
    @JvmField
    var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

    override fun run() {
        NBSRunnableInstrumentation.preRunMethod(this)
        val callback = AudioEngine2.AudioCallback(audioId, argument)
        val manager = engine.playerManager
        if (manager != null) {
            val idlePlayer = manager.idlePlayers.poll()
            val listener = manager.AudioStateListener(manager, audioId, callback)
            // Both maps are keyed by audioId, so reusing an id replaces its earlier listener and
            // player entries.
            manager.listeners.put(audioId, listener)
            // New players start silent while the manager is muted or suspended
            val volume = if (!manager.muted && !manager.suspended.get()) 1.0f else 0.0f
            if (idlePlayer == null) {
                val player = DefaultAudioPlayer(manager.logger, AudioSourceType.DEFAULT, volume)
                player.audioId = audioId
                player.listener = listener
                manager.players.put(audioId, player)
                manager.logger?.printLog(
                    LogDelegate.Level.INFO, "[audio] AudioPlayerManager",
                    "createAudioContext. audioId=" + audioId + " total=" + manager.players.size()
                )
            } else {
                // Reuse an idle player instead of creating a new one
                idlePlayer.release()
                idlePlayer.setVolume(volume)
                idlePlayer.setAudioId(audioId)
                idlePlayer.setListener(listener)
                manager.players.put(audioId, idlePlayer)
                manager.logger?.printLog(
                    LogDelegate.Level.INFO, "[audio] AudioPlayerManager",
                    "createAudioContext reuse. audioId=" + audioId + " total=" + manager.players.size()
                )
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this)
    }
}
