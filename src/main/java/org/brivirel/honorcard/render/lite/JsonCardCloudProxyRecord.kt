package org.brivirel.honorcard.render.lite

import com.hihonor.quickengine.Logger3

/**
 * The record of what a cloud card's provider answered: each response body (null for a failed
 * request) is logged under the card's provider uri.
 */
object JsonCardCloudProxyRecord {
    private const val TAG = "JsonCardCloudProxyRecord"

    fun setResponse(providerUri: String?, body: String?) {
        Logger3.debug(TAG, "response of $providerUri: ${body ?: "none"}")
    }
}
