/*
 * Wraps a certificate chain, held as a single string, for a package token request. The value is
 * stored unchanged and can be replaced through the setter.
 */
package com.hihonor.pkiauth.pki.model.req;

public class PkgTokenReq {
    private String certificateChain;

    public PkgTokenReq(String certificateChain) {
        this.certificateChain = certificateChain;
    }

    public String getCertificateChain() {
        return certificateChain;
    }

    public void setCertificateChain(String certificateChain) {
        this.certificateChain = certificateChain;
    }
}
