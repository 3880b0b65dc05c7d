package com.hihonor.quickengine

import android.text.TextUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.brivirel.honorcard.runtime.Runtime

/**
 * Process-wide NBS-instrumented [OkHttpClient], built from [HttpClientFactory] with the runtime's
 * HTTP config. Every client gets a [HeaderInterceptor] and a network-level [DelegatingInterceptor].
 *
 * [updateTimeouts] rebuilds the client when the requested timeouts differ from the current ones.
 */
@NBSInstrumented
class OkHttpClientProvider private constructor() {
    /**
     * The instance is built when this holder class is first loaded, and the JVM's class
     * initialisation makes that thread-safe.
     */
    class SingletonHolder {
        companion object {
            val instance = OkHttpClientProvider()
        }
    }

    /**
     * Volatile so a client built or replaced under the lock is seen fully built by readers that
     * take no lock.
     */
    @Volatile
    private var current: OkHttpClient? = null

    // Its delegate can be swapped after the OkHttpClient has been built.
    private val proxyInterceptor = DelegatingInterceptor()

    private fun createClient(): OkHttpClient {
        val builder = HttpClientFactory.create(Runtime.Holder.INSTANCE.getContext())
        builder.addInterceptor(HeaderInterceptor())
        builder.addNetworkInterceptor(proxyInterceptor)

        return NBSOkHttp3Instrumentation.builderInit(builder)
    }

    /**
     * The process-wide instrumented OkHttpClient. Cached per [TimeoutSettings] — only recreated when
     * the configured timeouts change (via [updateTimeouts]).
     */
    val client: OkHttpClient
        get() {
            val existing = current
            if (existing == null) {
                synchronized(this) {
                    // Checked again under the lock so that two threads racing past the first check
                    // build only one client.
                    val recheck = current
                    if (recheck == null) {
                        // The first client keeps the factory's timeouts until updateTimeouts
                        // replaces it.
                        val created = createClient()
                        current = created
                        return created
                    }
                    return recheck
                }
            }
            return existing
        }

    /**
     * Rebuilds the client with new timeouts if they differ from the current client's. No-op
     * when [timeouts] matches the existing client.
     */
    fun updateTimeouts(timeouts: TimeoutSettings) {
        synchronized(this) {
            val c = timeouts.connectTimeout
            val r = timeouts.readTimeout
            val w = timeouts.writeTimeout
            val current = this.current
            // Values are compared in milliseconds: settings of 10000/10000/10000 against a client
            // with the same millis return early. A null client is always built here.
            if (current != null && c == current.connectTimeoutMillis.toLong()
                && r == current.readTimeoutMillis.toLong()
                && w == current.writeTimeoutMillis.toLong()
            ) {
                return
            }
            val builder = HttpClientFactory.create(Runtime.Holder.INSTANCE.getContext())
            builder.addInterceptor(HeaderInterceptor())
            builder.addNetworkInterceptor(proxyInterceptor)
            builder.connectTimeout(c, TimeUnit.MILLISECONDS)
            builder.readTimeout(r, TimeUnit.MILLISECONDS)
            builder.writeTimeout(w, TimeUnit.MILLISECONDS)
            // Calls already made keep the old client; only later reads of client see this one.
            this.current = NBSOkHttp3Instrumentation.builderInit(builder)
        }
    }

    companion object {
        val instance: OkHttpClientProvider
            get() = SingletonHolder.instance
    }

    /**
     * Lets the HTTP interceptor chain be swapped after the [OkHttpClient] exists. Delegates to
     * [delegate] if set, otherwise proceeds unchanged.
     */
    class DelegatingInterceptor : Interceptor {
        var delegate: Interceptor? = null

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // The delegate is read once, so a swap between the null check and the call cannot
            // change which interceptor runs.
            val d = delegate
            return if (d != null) d.intercept(chain) else chain.proceed(chain.request())
        }
    }

    class HeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            try {
                val original = chain.request()

                // Request customization: add request headers
                val requestBuilder = original.newBuilder()
                // Headers are added only when the request lacks them, so values set by the caller
                // win.
                if (chain.request().header("User-Agent") == null) {
                    val frameworkTag = original.tag(NamedCounter::class.java)
                    val userAgent: String = if (frameworkTag != null) {
                        UserAgentUtils.userAgentOf(frameworkTag.name)
                    } else {
                        UserAgentUtils.defaultUserAgent()
                    }
                    requestBuilder.addHeader("User-Agent", userAgent)
                }
                if (chain.request().header("Accept-Language") == null) {
                    val languageTag = LocaleUtils.acceptLanguage()
                    // An empty language tag adds no header rather than sending an empty value.
                    if (!TextUtils.isEmpty(languageTag)) {
                        requestBuilder.addHeader("Accept-Language", languageTag)
                    }
                }

                // Proceed with the request
                return chain.proceed(requestBuilder.build())
            } catch (e: RuntimeException) {
                // Only IOException reaches OkHttp's failure callback. Other throwables from an
                // interceptor would escape on the dispatcher thread instead.
                throw IOException(e)
            } catch (e: AssertionError) {
                throw IOException(e)
            }
        }
    }
}
