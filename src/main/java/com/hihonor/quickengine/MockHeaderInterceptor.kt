package com.hihonor.quickengine

import okhttp3.Interceptor
import okhttp3.Response

class MockHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // The rebuilt request keeps the original's url, method, body and tags.
        val headersBuilder = original.headers.newBuilder()
        // add keeps any existing x-mock value instead of replacing it.
        headersBuilder.add("x-mock", "mock-dev")
        val request = original.newBuilder().headers(headersBuilder.build()).build()
        return chain.proceed(request)
    }
}
