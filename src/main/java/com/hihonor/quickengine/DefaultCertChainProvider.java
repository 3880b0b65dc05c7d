/*
 * Builds a fresh key pair in the Android key store with a random attestation challenge. It then
 * reads the certificate chain stored under the key's alias and turns each certificate into Base64
 * of its encoded form. Any thrown exception or linkage error ends in the same empty result as a
 * missing chain.
 */
package com.hihonor.quickengine;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import org.json.JSONArray;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Optional;

/**
 * The device certificate chain of the PKI token request: the attestation chain of an EC key made
 * in the Android key store, as a JSON array of Base64 DER certificates, leaf first. A failure
 * gives an empty result and leaves its text in ErrorTextCache under "certChainError".
 */
public final class DefaultCertChainProvider {
    private static final String KEY_STORE = "AndroidKeyStore";

    private DefaultCertChainProvider() {
    }

    public static Optional<String> getCertChain() {
        return attest("quickengine_pki_ec", KeyProperties.KEY_ALGORITHM_EC);
    }

    static Optional<String> attest(String alias, String algorithm) {
        try {
            // Sixteen new random bytes per call go into the key's attestation as its challenge, so
            // each call attests a new chain.
            byte[] challenge = new byte[16];
            new SecureRandom().nextBytes(challenge);
            KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setAttestationChallenge(challenge);
            // Only an RSA key gets a PKCS#1 signature padding; the EC key of getCertChain skips
            // this step.
            if (KeyProperties.KEY_ALGORITHM_RSA.equals(algorithm)) {
                spec.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, KEY_STORE);
            generator.initialize(spec.build());
            generator.generateKeyPair();
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            // The key store must be loaded before its chain can be read; passing null means no
            // stream or password.
            keyStore.load(null);
            Certificate[] chain = keyStore.getCertificateChain(alias);
            if (chain == null || chain.length == 0) {
                ErrorTextCache.put("certChainError", "no certificate chain for " + alias);
                return Optional.empty();
            }
            JSONArray array = new JSONArray();
            for (Certificate certificate : chain) {
                // NO_WRAP keeps each Base64 string on one line inside the JSON.
                array.put(Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP));
            }
            return Optional.of(array.toString());
        } catch (Exception | LinkageError e) {
            Logger2.error("CertChainProvider", "getCertChain() | " + e);
            ErrorTextCache.put("certChainError", String.valueOf(e));
            return Optional.empty();
        }
    }
}
