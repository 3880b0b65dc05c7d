package com.hihonor.quickengine

/**
 * The access token of the honor fetch, as the platform hands it out.
 */
object AccessTokenHelper {
    /**
     * Receives the token once it is known, or onFailed when none could be had.
     */
    interface Callback {
        fun callback(data: String)

        fun onFailed()
    }
}
