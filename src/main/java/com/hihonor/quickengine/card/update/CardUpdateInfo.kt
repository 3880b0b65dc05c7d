package com.hihonor.quickengine.card.update

/**
 * A request to check a card for a newer version: the card's package, the version the caller has,
 * and whether the check is limited to once an hour.
 */
class CardUpdateInfo {
    var packageName: String? = null

    var versionCode: Int = 0

    var needTime: Boolean = false
}
