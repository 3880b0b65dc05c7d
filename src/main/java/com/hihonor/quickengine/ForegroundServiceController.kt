/*
 * Starts and stops an audio foreground service through an AudioFgsController, guided by the
 * AudioPlayer's connection, pause-request and playing state. A successful start arms a
 * TimeoutHandler message, which refreshTimerIfPlaying re-posts and stopForegroundService cancels
 * first. A pending pause request is cleared by whichever of start or stop sees it, and that call
 * then does nothing else.
 */
package com.hihonor.quickengine

class ForegroundServiceController(
    val audioProxy: AudioPlayer?,
    val residentManager: AudioFgsController?,
    val tag: String,
)  {

    /**
     * Created on the first start that reaches the controller and reused afterwards.
     */
    var timer: TimeoutHandler? = null
    fun cancelTimer() {
        timer?.let { it.handler.removeMessages(it.config.what) }
    }

    fun startForegroundService() {
        val audioProxy = audioProxy
        if (audioProxy == null) {
            Logger3.error(tag, "intent to start forGroundService, but mAudioProxy is null")
            return
        }
        if (audioProxy.isMediaConnected.not()) {
            Logger3.error(tag, "no media connection, no need to start foreGroundService")
            return
        }
        if (audioProxy.isPauseRequested()) {
            // Pause request
            audioProxy.setPauseRequested(false)
            return
        }
        Logger3.debug(tag, "audio now is in background, start FGS")
        val residentManager = residentManager
        if (residentManager != null) {
            residentManager.start()
            if (timer == null) {
                timer = TimeoutHandler(
                    TimeoutHandler.Config(TimeoutAction(this, 14)),
                )
            }
            timer?.let {
                // Removing before sending keeps a single pending timeout, so each start restarts
                // the countdown instead of adding another.
                it.handler.removeMessages(it.config.what)
                it.handler.sendEmptyMessageDelayed(it.config.what, it.config.timeOut)
            } ?: run {
                Logger3.error(tag, "init timer Handler failed")
            }
        } else {
            Logger3.error(tag, "postRegisterFeature fail, residentManager is null")
        }
    }

    companion object {
        const val UNUSED_FLAG = 0
    }

    fun stopForegroundService() {
        // Cancelled before any check, so the timeout is dropped even when the method returns
        // early.
        cancelTimer()
        val audioProxy = audioProxy
        if (audioProxy == null) {
            Logger3.error(tag, "intent to stop forGroundService, but mAudioProxy is null")
            return
        }
        if (audioProxy.isMediaConnected.not()) {
            Logger3.error(tag, "no media connection, no need to stop foreGroundService")
            return
        }
        if (audioProxy.isPauseRequested()) {
            // Pause request
            audioProxy.setPauseRequested(false)
            return
        }
        // While audio is still playing, the service is kept.
        if (audioProxy.isPlaying()) {
            return
        }
        Logger3.debug(tag, "App now is in foreground and not playing, stop FGS")
        residentManager?.stop()
    }

    fun refreshTimerIfPlaying() {
        // Resets the countdown only when the controller exists and does not report being in
        // background, and only once a start has created the timer.
        if (residentManager == null || residentManager.isInBackground()) {
            return
        }
        timer?.let {
            Logger3.error(tag, "Audio is playing, start recount timer")
            it.handler.removeMessages(it.config.what)
            it.handler.sendEmptyMessageDelayed(it.config.what, it.config.timeOut)
        }
    }

}
