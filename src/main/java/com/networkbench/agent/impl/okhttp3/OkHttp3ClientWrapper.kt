/*
 * Builds OkHttpClient instances that carry an NBSOkHttp3Interceptor_, which receives the built
 * client through setClient. A TCP event listener factory is added only when the shared enabled
 * flag is set and NetworkLibInit's version check passes. Otherwise, or when setup fails, each path
 * falls back to a client with only the interceptor. Both public entry points write the
 * version-check result into the AgentConfig singleton before building.
 */
package com.networkbench.agent.impl.okhttp3

import okhttp3.EventListener

import okhttp3.OkHttpClient

import com.networkbench.agent.impl.instrumentation.NBSTransactionState
import com.networkbench.agent.impl.instrumentation.NetworkLibInit
import com.networkbench.agent.impl.okhttp3.tcp.NBSHttpTcpFactory
import com.networkbench.agent.impl.okhttp3.tcp.NBSHttpTcpListener
import com.networkbench.agent.impl.util.AgentConfig

/**
 * <p>该工具类主要用于提供对OkHttpClient的Builder实例构造的各种便捷操作</p>
 */
class OkHttp3ClientWrapper {

    companion object {

        /**
         * A per-thread slot for an NBSTransactionState or null; each thread sees only its own
         * value.
         */
        @JvmField
        var threadTransactionState =  ThreadLocal<NBSTransactionState?>()

        /**
         * Global switch; when false, both entry points build clients with the interceptor only and
         * skip the listener.
         */
        @JvmField
        var enabled: Boolean = true

        @JvmField
        var ignoredResponseClasses: ArrayList<String> = arrayListOf(
            "com.RNFetchBlob.Response.RNFetchBlobFileResp",
            "com.facebook.react.modules.network.ProgressResponseBody",
            "com.ReactNativeBlobUtil.Response.ReactNativeBlobUtilFileResp"
        )

        /**
         * True only if the factory also implements EventListener.Factory; null yields false.
         */
        private fun isEventListenerFactory(factory: NBSHttpTcpFactory?): Boolean {
            return (factory is EventListener.Factory)
        }

        // 将 builder 中原有的 eventListenerFactory 交给 factory
        private fun installEventListenerFactory(builder: OkHttpClient.Builder, factory: NBSHttpTcpFactory): Boolean {
            // Reads the builder's private eventListenerFactory field by reflection. Any factory
            // already set on the builder is passed on to the wrapper factory instead of being lost
            // when it is replaced.
            try {
                val eventListenerFactoryField =
                    builder.javaClass.getDeclaredField("eventListenerFactory")
                eventListenerFactoryField.isAccessible = true
                val eventListenerFactory: EventListener.Factory? =
                    eventListenerFactoryField[builder] as EventListener.Factory?
                factory.setFactory(eventListenerFactory)
            } catch (e1: NoSuchFieldException) {
                // The field is not found under this name, so this reports failure and the caller
                // builds without the listener.
                return false
            } catch (e1: IllegalAccessException) {
                return false
            }
            return true
        }

        @JvmStatic
        fun buildInstrumentedClient(builder: OkHttpClient.Builder): OkHttpClient {
            // Any other Throwable, such as a ClassCastException from the reflective read or an
            // error from build(), ends in buildClient.
            try {
                AgentConfig.getInstance().tcpEnabled = isTcpEnabled()
                return if (AgentConfig.getInstance().tcpEnabled) {
                    try {
                        val listener = NBSHttpTcpFactory()
                        val interceptor = NBSOkHttp3Interceptor_()
                        // Order matters here: the existing factory must be captured before
                        // eventListenerFactory(listener) overwrites it.
                        if (enabled && installEventListenerFactory(builder, listener)) {
                            builder.addInterceptor(interceptor)
                            builder.eventListenerFactory(listener)
                            // setClient runs after build, so the interceptor refers to the same
                            // instance returned to the caller.
                            builder.build().apply {
                                interceptor.setClient(this)
                            }
                        } else {
                            buildClient(builder)
                        }
                    } catch (ex: NullPointerException) {
                        buildClient(builder)
                    }
                } else {
                    buildClient(builder)
                }
            } catch (t: Throwable) {
                return buildClient(builder)
            }
        }

        @JvmStatic
        fun buildClient(builder: OkHttpClient.Builder): OkHttpClient {
            // The caller's own builder is modified, not a copy.
            val interceptor = NBSOkHttp3Interceptor_()
            builder.addInterceptor(interceptor)
            return builder.build().apply {
                interceptor.setClient(this)
            }
        }

        private fun isTcpEnabled(): Boolean {
            return NetworkLibInit.checkOkhttpVersionForTcp()
        }

        @JvmStatic
        fun createInstrumentedClient(): OkHttpClient {
            // Starts from a fresh builder, so no caller settings are carried over.
            val interceptor = NBSOkHttp3Interceptor_()
            // buildTcpClient runs the version check again instead of reading this stored value.
            AgentConfig.getInstance().tcpEnabled = isTcpEnabled()

            return buildTcpClient(interceptor)
        }

        private fun buildFallbackClient(interceptor: NBSOkHttp3Interceptor_): OkHttpClient {
            try {
                return OkHttpClient.Builder().run {
                    addInterceptor(interceptor)
                    build().apply {
                        interceptor.setClient(this)
                    }
                }
            } catch (t: Throwable) {
                // Last resort when even the plain build throws: a default client without the
                // interceptor.
                return OkHttpClient()
            }
        }

        private fun buildTcpClient(interceptor: NBSOkHttp3Interceptor_): OkHttpClient {
            // The builder is new, so there is no prior factory to capture, and the shared
            // NBSHttpTcpListener.FACTORY is used directly.
            if (enabled && isTcpEnabled()) {
                try {
                    val builder = OkHttpClient.Builder().apply {
                        addInterceptor(interceptor)
                        eventListenerFactory(NBSHttpTcpListener.FACTORY)
                    }
                    return builder.build().apply {
                        interceptor.setClient(this)
                    }
                } catch (ex: NullPointerException) {
                    // Only NullPointerException is caught here; other exceptions from build()
                    // propagate out of createInstrumentedClient.
                    return buildFallbackClient(interceptor)
                }
            }
            return buildFallbackClient(interceptor)
        }
    }
}
