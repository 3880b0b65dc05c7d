/*
 * One SIM's traffic for one period: byte totals, per-app rows, and the carrier name and slot index
 * as text.
 */
package org.brivirel.honorcard.features.networkStats

import org.brivirel.features.networkStats.Period

class CardBucketResponse {
    var period: Period ?= null
    var totalRxBytes: Long = 0
    var totalTxBytes: Long = 0
    var appStatsList: ArrayList<AppStats> = ArrayList()
    var simType : String = ""
    var simIndex :String = ""
}
