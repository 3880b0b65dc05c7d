package com.hihonor.quickengine

/**
 * The audio proxy that the media notification and the foreground service drive: its playback
 * state, its connection to the media service and the commands they send it.
 */
interface AudioPlayer {
    val isMediaConnected: Boolean

    fun isPlaying(): Boolean

    /** True while the player was used recently enough to keep the foreground service. */
    fun isRecentlyUsed(): Boolean

    fun isPauseRequested(): Boolean

    fun setPauseRequested(requested: Boolean)

    fun isAiPlay(): Boolean

    fun play()

    fun clear()

    fun playEnd(aiPlay: Boolean?)

    fun errorHappened(msg: String?)

    fun setConnectStatus(isConnected: Boolean)

    fun setRemoteServiceStatus(isRemote: String?)

    fun currentSource(): String

    fun currentTitle(): String
}
