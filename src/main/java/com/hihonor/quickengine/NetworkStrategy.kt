package com.hihonor.quickengine

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * A strategy of the network kit (logging, DNS, retry, ...): it configures the HTTP client and
 * takes part in every request of it, as a route strategy that runs the call through intercept.
 */
interface NetworkStrategy : RouteStrategy {
    /** The strategy's name, e.g. "logger". */
    override fun getName(): String

    fun configure(builder: OkHttpClient.Builder)

    fun intercept(chain: RealInterceptorChain, request: Request): Response

    override fun applyRequest(request: Request): Request = request

    override fun applyResponse(response: Response): Response = response

    @Throws(IOException::class)
    override fun proceed(chain: RealInterceptorChain, request: Request): Response = intercept(chain, request)
}
