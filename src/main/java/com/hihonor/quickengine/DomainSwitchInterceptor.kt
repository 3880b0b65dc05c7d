/*
 * Rewrites each outgoing URL to the domain from EnvironmentUtil by replacing pkiUrl text; URLs
 * already containing that domain pass through unchanged.
 */
package com.hihonor.quickengine

import okhttp3.Interceptor
import okhttp3.Response

class DomainSwitchInterceptor(private val pool: PkiConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val repArr = chain.request().url.toString()
        val newDomain = EnvironmentUtil.getDomain(pool.context)
        return if (repArr.contains(newDomain)) {
            chain.proceed(chain.request())
        } else {
            // If pkiUrl is absent, the URL stays the same.
            val newPort = repArr.replace(pool.pkiUrl, newDomain)
            val newRequest = chain.request().newBuilder().url(newPort).build()
            chain.proceed(newRequest)
        }
    }

}
