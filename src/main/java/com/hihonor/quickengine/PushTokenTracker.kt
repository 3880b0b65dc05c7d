package com.hihonor.quickengine

/**
 * Keeps the latest push token the push service gave the app.
 */
object PushTokenTracker {
    @Volatile
    @JvmStatic
    var pushToken: String? = null
        private set

    @JvmStatic
    fun trackPushTokenHnType(token: String?) {
        Logger3.info("PushTokenTracker", "new push token, empty: " + token.isNullOrEmpty())
        pushToken = token
    }
}
