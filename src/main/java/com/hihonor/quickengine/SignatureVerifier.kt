package com.hihonor.quickengine

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.PublicKey
import java.security.Signature

/**
 * Checks the signature that the billing service put on a purchase, with the app's public key.
 */
object SignatureVerifier {
    private const val TAG = "SignatureVerifier"
    private const val ALGORITHM = "SHA256WithRSA"

    /** Whether sign (Base64) signs content with the key; any malformed input counts as not signed. */
    @JvmStatic
    fun verify(content: String, publicKey: PublicKey, sign: String): Boolean {
        return try {
            val signature = Signature.getInstance(ALGORITHM)
            signature.initVerify(publicKey)
            signature.update(content.toByteArray(StandardCharsets.UTF_8))
            signature.verify(Base64.decode(sign, Base64.DEFAULT))
        } catch (e: Exception) {
            Logger3.error(TAG, "verify failed: " + e.message)
            false
        }
    }
}
