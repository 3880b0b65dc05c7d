/*
 * Wraps an OkHttp client configured by its Builder and lazily builds a Retrofit instance on top of
 * it. Builder.build folds interceptors, strategy providers and a metrics event listener into the
 * OkHttp builder before constructing the client. Each constructed client registers a report
 * listener with the shared HttpEventRegistry. It also starts pre-connections to the URLs held by a
 * shared PreConnectManager.
 */
package com.hihonor.quickengine

import okhttp3.Request

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import android.content.Context
import android.webkit.URLUtil
import androidx.annotation.NonNull
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@NBSInstrumented
class HttpServiceClient(builder: Builder) : TelegenixEventSink {
    @JvmField
    var retrofit: Retrofit? = null
    @JvmField
    val clientBuilder: OkHttpClient
    @JvmField
    val baseUrl: String?

    init {
        val configuredBuilder = builder.clientBuilder
        // build() always sets a builder, so the fresh default applies only when the constructor is
        // given a Builder that has none.
        clientBuilder = if (configuredBuilder == null) {
            NBSOkHttp3Instrumentation.builderInit(OkHttpClient.Builder())
        } else {
            NBSOkHttp3Instrumentation.builderInit(configuredBuilder)
        }
        baseUrl = builder.baseUrl

        val registry = HttpEventRegistry.getInstance()
        // Each new client adds another listener, so the registry list grows with every instance.
        registry.listeners.add(ReportInfoProvider(this))

        if (PreConnectManager.instance == null) {
            // Double-checked creation under the class lock gives all clients a single shared
            // manager.
            synchronized(PreConnectManager::class.java) {
                if (PreConnectManager.instance == null) {
                    PreConnectManager.instance = PreConnectManager()
                }
            }
        }
        val preConnectManager = PreConnectManager.instance!!
        val client: OkHttpClient? = clientBuilder
        AppLogger.info("PreConnectManager", "start pre connect")
        val urls = preConnectManager.preConnectUrls
        if (urls != null && !urls.isEmpty()) {
            if (client == null) {
                AppLogger.info("PreConnectManager", "okHttpClient is null, can not pre connect")
            } else {
                try {
                    // Any exception in this loop, including from the HashSet cast, stops the
                    // remaining URLs and is only logged.
                    for (url in urls as HashSet<String>) {
                        // URLUtil.isNetworkUrl accepts only http and https, so other schemes are
                        // skipped one by one without aborting the loop.
                        if (!URLUtil.isNetworkUrl(url)) {
                            AppLogger.error("PreConnectManager", "invalid url:" + url)
                            continue
                        }
                        val requestBuilder = Request.Builder()
                        requestBuilder.url(url)
                        val request = requestBuilder.build()
                        // Each request is handed to the manager's executor, wrapped in a
                        // DispatchRunnable with code 4.
                        preConnectManager.executor.execute(DispatchRunnable(4, client, request))
                    }
                } catch (e: Exception) {
                    AppLogger.error("PreConnectManager", "pre connect error:" + e.message)
                }
            }
        } else {
            AppLogger.info("PreConnectManager", "pre connect urls is empty, skip")
        }
    }

    /**
     * Synchronized so that concurrent first calls build a single Retrofit, which is then cached
     * and reused. Retrofit's build throws when no base URL has been set.
     */
    @Synchronized
    @NonNull
    override fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            val builder: Retrofit.Builder = Retrofit.Builder()
            if (baseUrl != null) {
                builder.baseUrl(baseUrl)
            }
            builder.client(clientBuilder)
            // Retrofit tries converters in the order added, so String and primitive bodies go
            // through scalars before Gson sees them.
            builder.addConverterFactory(ScalarsConverterFactory.create())
            builder.addConverterFactory(GsonConverterFactory.create())
            retrofit = builder.build()
        }
        return retrofit!!
    }

    class Builder(@JvmField val context: Context) {
        @JvmField
        val interceptors: ArrayList<Any> = ArrayList()
        @JvmField
        var networkInterceptors: ArrayList<Any>? = null
        @JvmField
        var clientBuilder: OkHttpClient.Builder? = null
        @JvmField
        var baseUrl: String? = null

        /**
         * Builds a throwaway client only to read its existing event listener factory. That factory
         * is saved in networkInterceptors and handed to the metrics listener, because build()
         * later replaces the builder's listener factory.
         */
        fun setClientBuilder(clientBuilder: OkHttpClient.Builder?) {
            this.clientBuilder = clientBuilder
            val networkInterceptor = clientBuilder?.build()?.eventListenerFactory
            if (networkInterceptor != null) {
                if (networkInterceptors == null) {
                    networkInterceptors = ArrayList()
                }
                networkInterceptors!!.add(networkInterceptor)
            }
        }

        /**
         * Builds the HttpServiceClient object.
         *
         * @return HttpServiceClient
         */
        @NonNull
        fun build(): HttpServiceClient {
            if (clientBuilder == null) {
                clientBuilder = OkHttpClient.Builder()
            }
            if (interceptors.isNotEmpty()) {
                // Entries that are neither Interceptor nor ServiceProvider are ignored. A provider
                // that is both a NetworkStrategy and a RouteStrategy gets both treatments.
                for (interceptor in interceptors) {
                    if (interceptor is Interceptor) {
                        clientBuilder!!.addInterceptor(interceptor)
                    } else if (interceptor is ServiceProvider) {
                        if (interceptor is NetworkStrategy) {
                            interceptor.configure(clientBuilder!!)
                        }
                        if (interceptor is RouteStrategy) {
                            clientBuilder!!.addInterceptor(StrategyInterceptor(interceptor as RouteStrategy))
                        }
                    }
                }
            }

            // This replaces any listener factory on the builder, which is why setClientBuilder
            // keeps the earlier one in networkInterceptors.
            val metricsEventListener = MetricsEventListener.Factory(context, networkInterceptors)
            clientBuilder!!.eventListenerFactory(metricsEventListener)
            return HttpServiceClient(this)
        }
    }
}
