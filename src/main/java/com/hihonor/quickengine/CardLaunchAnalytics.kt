package com.hihonor.quickengine

/**
 * Records the choices made on the card launch window. The analytics service is not part of the
 * app, so each record goes to the log.
 */
class CardLaunchAnalytics private constructor() {

    object SingletonHolder {
        @JvmField
        val INSTANCE = CardLaunchAnalytics()
    }

    fun reportDialogClick(cardId: String, packageName: String, originalUrl: String?, extra: String?) {
        Logger3.info(TAG, "launch window click, cardId: $cardId, pkg: $packageName, url: $originalUrl, extra: $extra")
    }

    companion object {
        private const val TAG = "CardLaunchAnalytics"
    }
}
