/*
 * Wraps an express ad for the reporter base class and answers its request-id and ad-unit-id
 * queries with the two strings fixed at construction.
 */
package com.hihonor.quickengine

import com.hihonor.adsdk.base.api.BaseExpressAd

class ExpressAdRequestInfo<T : BaseExpressAd>(ad: T, @JvmField val adRequestId: String, @JvmField val adUnitId: String) :
    ExpressAdReporter<T>(ad) {

    override fun getRequestId(): String {
        return adRequestId
    }

    override fun getAdUnitId():String{
        return adUnitId
    }
}
