package org.brivirel.features.networkStats

/**
 * A time span of a network-usage query, in milliseconds since the epoch, as the app passes it in
 * "periods".
 */
class Period {
    var startTime: Long = 0
    var endTime: Long = 0
}
