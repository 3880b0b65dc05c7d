package com.hihonor.quickengine

/**
 * Starts and stops the foreground service that keeps audio playing while the app is in the
 * background (see ForegroundServiceController).
 */
interface AudioFgsController {
    fun start()

    fun stop()

    /** True while the app is in the background. */
    fun isInBackground(): Boolean
}
