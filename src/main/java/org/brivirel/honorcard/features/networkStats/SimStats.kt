/*
 * One active subscription: subscriber id, slot index and carrier name.
 */
package org.brivirel.honorcard.features.networkStats

class SimStats {
    var simType: String = ""
    var simIndex: String = ""
    var simId: String = ""
}
