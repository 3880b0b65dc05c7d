/*
 * Answers each hostname check by passing it to the default HostnameVerifier from
 * HttpsURLConnection and returning that verdict unchanged.
 */
package com.hihonor.servicecore.utils.http

import android.annotation.SuppressLint
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * 按平台默认规则校验主机名的HostnameVerifier
 */
class TrustAllHostnameVerifier : HostnameVerifier {
    /**
     * Read once per instance; later changes to the default do not reach it.
     */
    private val platformVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    @SuppressLint("BadHostnameVerifier")
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return platformVerifier.verify(hostname, session)
    }
}
