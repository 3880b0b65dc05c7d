package com.hihonor.quickengine;

/**
 * Which provider gives the device certificate chain of the PKI token request. Read and switched
 * under the class lock.
 */
public final class CertChainSwitch {
    public static volatile boolean usePrimaryProvider;

    private CertChainSwitch() {
    }
}
