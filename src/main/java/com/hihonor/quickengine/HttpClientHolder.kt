/*
 * Keeps one lazily built OkHttp client, shared through Holder. The client comes from
 * HttpClientFactory, with an application interceptor that fills in missing headers and a network
 * interceptor whose target can be swapped. getClient builds it on first use. updateTimeouts swaps
 * in a fresh client only when the requested timeouts differ from the current one's. Both paths
 * attach the same DelegatingInterceptor instance, so a delegate set on it applies to whichever
 * client is current.
 */
package com.hihonor.quickengine

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import android.text.TextUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.internal.toImmutableMap
import org.brivirel.runtime.Runtime
import okhttp3.Response

@NBSInstrumented
class HttpClientHolder private constructor() {
    /**
     * One instance for the holder's lifetime, reused by every rebuilt client so a delegate set on
     * it is not lost when timeouts change.
     */
    private val delegatingInterceptor = DelegatingInterceptor()

    /**
     * Volatile so the unlocked null check in getClient sees a client fully published by another
     * thread.
     */
    @Volatile
    private var client: OkHttpClient? = null

    /**
     * Double-checked locking: the outer check skips the lock once built, and the inner check stops
     * two threads that both saw null from building twice.
     */
    fun getClient(): OkHttpClient {
        if (client == null) {
            synchronized(this) {
                if (client == null) {
                    client = NBSOkHttp3Instrumentation.builderInit(
                        HttpClientFactory.newHttpClientBuilder(Runtime.Holder.INSTANCE.getContext()).apply {
                            addInterceptor(HeaderInterceptor())
                            addNetworkInterceptor(delegatingInterceptor)
                        }
                    )
                }
            }
        }
        // Non-null here because either it was already set or this call just assigned it.
        return client!!
    }

    /**
     * Rebuilds when no client exists yet or any timeout differs, compared in milliseconds. For
     * example, a client at 10000/10000/10000 ms and settings 10000/10000/15000 differ only in
     * write timeout, which still triggers a rebuild. Equal values leave the existing client in
     * place.
     */
    fun updateTimeouts(timeouts: TimeoutSettings) {
        synchronized(this) {
            timeouts.connectTimeout.also { connectTimeout ->
                timeouts.readTimeout.also { readTimeout ->
                    timeouts.writeTimeout.also { writeTimeout ->
                        client.let { c ->
                            if (c == null ||
                                connectTimeout != c.connectTimeoutMillis.toLong() ||
                                readTimeout != c.readTimeoutMillis.toLong() ||
                                writeTimeout != c.writeTimeoutMillis.toLong()
                            ) {
                                // The replacement carries the same two interceptors as getClient's
                                // client, plus the three timeouts in milliseconds.
                                client = NBSOkHttp3Instrumentation.builderInit(
                                    HttpClientFactory.newHttpClientBuilder(Runtime.Holder.INSTANCE.getContext()).apply {
                                        addInterceptor(HeaderInterceptor())
                                        addNetworkInterceptor(delegatingInterceptor)
                                        this.connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                                        this.readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
                                        this.writeTimeout(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The single shared holder; all callers reach the same client through it.
     */
    object Holder {
        @JvmField
        val INSTANCE = HttpClientHolder()
    }

    // Forwards to the delegate when one is set, otherwise proceeds with the request unchanged.
    class DelegatingInterceptor : Interceptor {
        /**
         * Null means requests pass through unchanged; setting it redirects every network-level
         * call of any client built with this interceptor.
         */
        internal var delegate: Interceptor? = null

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val interceptor = delegate
            // When a delegate is set, it alone decides whether and how the chain proceeds.
            return interceptor?.intercept(chain) ?: chain.proceed(chain.request())
        }
    }

    // Adds the User-Agent and Accept-Language headers when the request has none.
    class HeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // RuntimeException and AssertionError are rethrown as IOException so they surface as
            // ordinary call failures through OkHttp's IOException path.
            try {
                val request = chain.request()
                // The rebuilt request keeps url, method, body and tags; only headers are added.
                val builder = request.headers.newBuilder()
                // A request tagged with a NamedCounter gets a User-Agent derived from that tag's
                // name; otherwise the default User-Agent is used.
                if (chain.request().header("User-Agent") == null) {
                    builder.add(
                        "User-Agent",
                        request.tag(NamedCounter::class.java)?.let { UserAgentUtils.userAgentOf(it.name) }
                            ?: UserAgentUtils.defaultUserAgent()
                    )
                }
                if (chain.request().header("Accept-Language") == null) {
                    val acceptLanguage = LocaleUtils.acceptLanguage()
                    // An empty or null locale string adds no Accept-Language header at all.
                    if (!TextUtils.isEmpty(acceptLanguage)) {
                        builder.add("Accept-Language", acceptLanguage)
                    }
                }
                // The header builder started from the original headers, so existing headers stay
                // and only the missing ones are appended.
                return chain.proceed(request.newBuilder().headers(builder.build()).build())
            } catch (e: RuntimeException) {
                throw IOException(e)
            } catch (e: AssertionError) {
                throw IOException(e)
            }
        }
    }
}
