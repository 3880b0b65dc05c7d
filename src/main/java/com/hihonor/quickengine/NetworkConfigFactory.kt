package com.hihonor.quickengine

import okhttp3.Interceptor

import android.content.Context
import com.hihonor.hm.networkkit.strategies.DefaultLogStrategy
import com.hihonor.secure.android.common.ssl.SecureSSLSocketFactory
import com.hihonor.secure.android.common.ssl.SecureX509TrustManager
import java.util.concurrent.TimeUnit
import org.apache.http.conn.ssl.X509HostnameVerifier

object NetworkConfigFactory {
    private val tag: String? = NetworkConfigFactory::class.simpleName

    @JvmStatic
    fun applyTimeouts(clientBuilder: ClientBuilder) {
        // All three values from TimeoutConfig are read as milliseconds.
        clientBuilder.apply {
            // the maximum period to wait for a TCP connection.
            setConnectTimeout(TimeoutConfig.connectTimeout, TimeUnit.MILLISECONDS)
            // maximum inactive time on a TCP connection. The maximum read or write packet time.
            setReadTimeout(TimeoutConfig.readTimeout, TimeUnit.MILLISECONDS)
            // the maximum inactive time on a TCP connection. The maximum read or write packet time.
            setWriteTimeout(TimeoutConfig.writeTimeout, TimeUnit.MILLISECONDS)
        }
    }

    @JvmStatic
    fun createNetworkConfig(context: Context): HttpServiceClient {
        //============ network transport client builder ================================
        val clientBuilder = ClientBuilder()

        //============ 设置超时时间 ================================
        applyTimeouts(clientBuilder)

        //============ addSslSocketConfig Https ================================
        try {
            // Any failure during SSL setup is only logged, and the client is still built. Steps
            // that had not run yet, such as the strict hostname verifier, are then not applied.
            val factory = SecureSSLSocketFactory.getInstance(context)

            // addSslSocketConfig: sslSocketFactory | x509trustManager (must)
            val mX509trustManager = SecureX509TrustManager(context)
            clientBuilder.addSslSocketConfig(factory, mX509trustManager)

            val hostnameVerifier: X509HostnameVerifier = SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER
            clientBuilder.setCustomHostnameVerifier(hostnameVerifier)
        } catch (e: Throwable) {
            ExceptionLogger.logError(e, StringBuilder("addSslSocketConfig: Exception: "), tag)
        }

        //============network Service Client ================================
        val builder = HttpServiceClient.Builder(context)
        builder.setClientBuilder(clientBuilder)
        val arrayList = ArrayList<Interceptor>()

        /**
         * integration Log Interceptor
         */
        val isTestVersion = !isRelease()
        // The body-level request/response log interceptor is added only in non-release builds.
        if (isTestVersion) {
            val builder1 = DefaultLogStrategy.Builder()
            builder1.setLevel(if (!isRelease()) DefaultLogStrategy.Level.BODY else DefaultLogStrategy.Level.NONE)
            builder1.setRequestEnabled(true)
            builder1.setResponseEnabled(true)
            builder1.setErrorEnabled(true)
            val reportBuilder = builder1.reportBuilder
            if (reportBuilder != null) {
                reportBuilder.reportEnabled = builder1.reportEnabled
            }
            val defaultLogStrategy = DefaultLogStrategy(builder1)
            arrayList.add(defaultLogStrategy)
        }
        // The logging interceptors are added to the interceptor list first.
        // ConnectivityInterceptor is added after them through addInterceptor.
        builder.getInterceptors().addAll(arrayList)

        val arrayList2 = ArrayList<Interceptor>()
        // Receives the same connect timeout that is used for the TCP connection.
        arrayList2.add(ConnectivityInterceptor(context, TimeoutConfig.connectTimeout))
        val interceptors = arrayList2.iterator()
        while (interceptors.hasNext()) {
            builder.addInterceptor(interceptors.next())
        }

        return builder.build()
    }
}
