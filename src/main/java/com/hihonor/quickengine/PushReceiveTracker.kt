package com.hihonor.quickengine

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the push messages the app received and the deliveries that carried no message, and
 * logs each one.
 */
object PushReceiveTracker {
    private val received = AtomicInteger()
    private val failed = AtomicInteger()

    @JvmStatic
    fun trackHnOnMessageReceived() {
        Logger3.info("PushReceiveTracker", "message received, count: " + received.incrementAndGet())
    }

    @JvmStatic
    fun trackHnOnMessageReceivedFailed() {
        Logger3.warn("PushReceiveTracker", "empty message received, count: " + failed.incrementAndGet())
    }
}
