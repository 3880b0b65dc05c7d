package com.hihonor.quickengine

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacSigner {
    /**
     * Computes HMAC-SHA256 signature and returns Base64-encoded result.
     * The secret is Base64-decoded before it is used as the key.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
    fun hmacSha256Base64(message: String, signatureSecret: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        // A secret that is not valid Base64 makes decode throw IllegalArgumentException, which is
        // not in @Throws.
        mac.init(SecretKeySpec(Base64.decode(signatureSecret.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT), "HmacSHA256"))
        // NO_WRAP gives a single line without a trailing newline. A 32-byte digest encodes to 44
        // characters.
        val signature = Base64.encodeToString(mac.doFinal(message.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)
        return signature
    }
}
