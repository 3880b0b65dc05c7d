package com.hihonor.quickengine

import okhttp3.internal.toImmutableMap
import okhttp3.Response

class MockHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Tags are copied, so the rebuilt request does not share the original's map.
        val tags = if (original.tags.isEmpty()) linkedMapOf() else original.tags.toMutableMap()
        val headersBuilder = original.headers.newBuilder()
        // add keeps any existing x-mock value instead of replacing it.
        headersBuilder.add("x-mock", "mock-dev")
        val url = original.url ?: throw IllegalStateException("url == null")
        val request = HttpRequest(
            url,
            original.method,
            headersBuilder.build(),
            original.body,
            tags.toImmutableMap()
        )
        return chain.proceed(request)
    }
}
