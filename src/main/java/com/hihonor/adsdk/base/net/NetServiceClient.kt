/*
 * Builds network API proxies for the ad interfaces. getAdApi lazily creates one shared AdApi
 * through createService, which pairs the default base URL with a Builder. That Builder gets a
 * response converter, a call adapter factory, a preprocessor level and an OkHttp client builder. A
 * fresh client builder is made for every service, with fixed timeouts and an event listener, and
 * environment settings are applied last. Callers reach the single instance through getInstance.
 */
package com.hihonor.adsdk.base.net

import com.hihonor.adsdk.EnvInit
import com.hihonor.adsdk.base.HnAds
import com.hihonor.adsdk.base.api.AdApi
import com.hihonor.adsdk.base.net.config.BaseUrlConfig
import com.hihonor.adsdk.base.net.converter.ConverterFactory
import com.hihonor.adsdk.base.net.listener.NetEventListener
import com.hihonor.adsdk.base.net.service.builder.Builder
import okhttp3.OkHttpClient
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.util.concurrent.TimeUnit
import okhttp3.internal.Util
import okhttp3.logging.HttpLoggingInterceptor

@NBSInstrumented
class NetServiceClient private constructor() {
    /**
     * Volatile so that a proxy published inside the lock is seen by threads that take the unlocked
     * fast path in getAdApi.
     */
    @Volatile
    private var apiService: AdApi? = null

    /**
     * 获取通用服务的接口定义
     */
    fun getAdApi(): AdApi? {
        // Double-checked locking: the first check skips the lock once the proxy exists, and the
        // second stops two threads that both saw null from each building a proxy.
        if (apiService == null) {
            synchronized(NetServiceClient::class.java) {
                if (apiService == null) {
                    apiService = createService(AdApi::class.java)
                }
            }
        }
        return apiService
    }

    /**
     * 默认指定BaseUrl,为通用服务地址 接口定义实例化
     *
     * @param T 泛型 接口API定义
     * @return 指定接口定义实现实例
     */
    fun <T> createService(service: Class<T>): T {
        return createService(BaseUrlConfig.getBaseUrl(), service)
    }

    /**
     * 指定BaseUrl 接口定义实例化
     *
     * @param baseUrl 指定baseUrl
     * @param T 泛型 接口API定义
     * @return 指定接口定义实现实例
     */
    fun <T> createService(baseUrl: String, service: Class<T>): T {
        // Each call builds a new Builder and a new OkHttp client builder, so services made this
        // way share no client; only getAdApi caches its result.
        return Builder(HnAds.get().getContext())
            .baseUrl(baseUrl)
            .addConverterFactory(ConverterFactory())
            .client(buildOkHttpClientBuilder())
            .addCallAdapterFactory(CallAdapterFactory.create())
            .addPreprocessor(loggingLevel())
            .build()
            .serviceFactory()
            .create(service)
    }

    private fun loggingLevel(): HttpLoggingInterceptor.Level {
        return HttpLoggingInterceptor.Level.NONE
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor(NetLogger()).setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    private fun buildOkHttpClientBuilder(): OkHttpClient.Builder {
        // The whole call is limited to 30 seconds and connecting to 10 seconds, and the write
        // timeout reuses the 30-second value.
        OkHttpClient.Builder(NBSOkHttp3Instrumentation.init()).apply {
            callTimeout(READ_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
            connectTimeout(CONNECT_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
            socketWriteTimeout(READ_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)

            packageSignEnable = true
            eventListenerFactory = Util.asFactory(NetEventListener())

            // Runs after the local settings, so anything initWithConfig sets on this builder takes
            // precedence over them.
            EnvInit.initWithConfig(this)
            return this
        }
    }

    /**
     * The nested object is initialised on first access, so the single client is created on the
     * first getInstance call, under the JVM's class-initialisation locking.
     */
    object InstanceHolder {
        val INSTANCE = NetServiceClient()
    }

    companion object {
        private const val CONNECT_TIMEOUT_SECONDS = 10

        private const val READ_TIMEOUT_SECONDS = 30

        @JvmStatic
        fun getInstance(): NetServiceClient {
            return InstanceHolder.INSTANCE
        }
    }
}
