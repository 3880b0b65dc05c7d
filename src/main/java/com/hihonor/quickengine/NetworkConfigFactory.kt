/*
 * Builds the HttpServiceClient used for network calls. An OkHttp builder gets its timeouts from
 * TimeoutConfig, then an SSL socket factory, a trust manager and a strict hostname verifier, and
 * is then passed to HttpServiceClient.Builder. In non-release builds a body-level log strategy is
 * added to the interceptors first, and a ConnectivityInterceptor is always added after it.
 * applyTimeouts is public on its own so other builders can reuse the same limits.
 */
package com.hihonor.quickengine

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import android.content.Context
import com.hihonor.hm.networkkit.strategies.DefaultLogStrategy
import com.hihonor.secure.android.common.ssl.SecureSSLSocketFactory
import com.hihonor.secure.android.common.ssl.SecureX509TrustManager
import java.util.concurrent.TimeUnit
import org.apache.http.conn.ssl.X509HostnameVerifier

object NetworkConfigFactory {
    private val tag: String? = NetworkConfigFactory::class.simpleName

    /**
     * Sets the connect, read and write timeouts, all read from TimeoutConfig and taken as
     * milliseconds.
     */
    @JvmStatic
    fun applyTimeouts(clientBuilder: OkHttpClient.Builder) {
        clientBuilder.apply {
            // the maximum period to wait for a TCP connection.
            connectTimeout(TimeoutConfig.connectTimeout, TimeUnit.MILLISECONDS)
            // maximum inactive time on a TCP connection. The maximum read or write packet time.
            readTimeout(TimeoutConfig.readTimeout, TimeUnit.MILLISECONDS)
            // the maximum inactive time on a TCP connection. The maximum read or write packet time.
            writeTimeout(TimeoutConfig.writeTimeout, TimeUnit.MILLISECONDS)
        }
    }

    @JvmStatic
    fun createNetworkConfig(context: Context): HttpServiceClient {
        //============ network transport client builder ================================
        val clientBuilder = OkHttpClient.Builder()

        //============ 设置超时时间 ================================
        applyTimeouts(clientBuilder)

        //============ addSslSocketConfig Https ================================
        try {
            // If any SSL step throws, the client keeps whatever was set before the failure: for
            // example, if getInstance fails, only the timeouts apply.
            val factory = SecureSSLSocketFactory.getInstance(context)

            // addSslSocketConfig: sslSocketFactory | x509trustManager (must)
            val mX509trustManager = SecureX509TrustManager(context)
            clientBuilder.sslSocketFactory(factory, mX509trustManager)

            val hostnameVerifier: X509HostnameVerifier = SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER
            clientBuilder.hostnameVerifier(hostnameVerifier)
        } catch (e: Throwable) {
            // The SSL error is logged and not rethrown, so createNetworkConfig still returns a
            // client.
            ExceptionLogger.logError(e, StringBuilder("addSslSocketConfig: Exception: "), tag)
        }

        //============network Service Client ================================
        val builder = HttpServiceClient.Builder(context)
        builder.setClientBuilder(clientBuilder)
        val arrayList = ArrayList<Any>()

        /**
         * integration Log Interceptor
         */
        val isTestVersion = !EnvironmentUtil.isRelease()
        // Request, response and error logging at BODY level is only added when the build is not a
        // release.
        if (isTestVersion) {
            val builder1 = DefaultLogStrategy.Builder()
            builder1.level = if (!EnvironmentUtil.isRelease()) DefaultLogStrategy.Level.BODY else DefaultLogStrategy.Level.NONE
            builder1.requestEnabled = true
            builder1.responseEnabled = true
            builder1.errorEnabled = true
            val defaultLogStrategy = DefaultLogStrategy(builder1)
            arrayList.add(defaultLogStrategy)
        }
        // The log strategy is added before the connectivity interceptor, which fixes the order in
        // which they are registered.
        builder.interceptors.addAll(arrayList)

        val arrayList2 = ArrayList<Interceptor>()
        // The connectivity interceptor gets the same connect timeout that was applied to the
        // OkHttp builder.
        arrayList2.add(ConnectivityInterceptor(context, TimeoutConfig.connectTimeout))
        val interceptors = arrayList2.iterator()
        while (interceptors.hasNext()) {
            builder.interceptors.add(interceptors.next())
        }

        // The returned client wraps the configured OkHttp builder and the interceptor list built
        // above.
        return builder.build()
    }
}
