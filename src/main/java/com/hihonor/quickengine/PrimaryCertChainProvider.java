package com.hihonor.quickengine;

import android.security.keystore.KeyProperties;

import java.util.Optional;

/**
 * The certificate chain provider chosen by CertChainSwitch.usePrimaryProvider: the attestation
 * chain of an RSA key of the Android key store, in the form DefaultCertChainProvider gives.
 */
public final class PrimaryCertChainProvider {
    private PrimaryCertChainProvider() {
    }

    public static Optional<String> getCertChain() {
        return DefaultCertChainProvider.attest("quickengine_pki_rsa", KeyProperties.KEY_ALGORITHM_RSA);
    }
}
