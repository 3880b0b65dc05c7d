/*
 * Repeats every 250 ms: it notifies the AudioContext listener unless paused, then reschedules
 * itself while running stays true.
 */
package com.hihonor.quickengine

import java.util.concurrent.TimeUnit

class RescheduleTask(@JvmField val audioContext: AudioContext) : Runnable {
    override fun run() {
        if (audioContext.listener != null && !audioContext.paused) {
            audioContext.listener!!.onTick()
        }
        if (audioContext.running.get()) {
            audioContext.scheduler.schedule(this, 250, TimeUnit.MILLISECONDS)
        }
    }
}
