package com.hihonor.quickengine

/**
 * Marks points of a card's rendering (page creation, compile, visibility change) in the log, one
 * DEBUG line per point with the card's package.
 */
object PerfMonitor {
    @JvmStatic
    fun record(packageName: String, point: String) {
        Logger3.debug("PerfMonitor", "$packageName: $point")
    }
}
