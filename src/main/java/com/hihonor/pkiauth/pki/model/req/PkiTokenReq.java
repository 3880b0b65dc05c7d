package com.hihonor.pkiauth.pki.model.req;

/**
 * The request for a device access token: the device's certificate chain, and whether the body
 * of later requests is exempt from signing (1) or not (0).
 */
public class PkiTokenReq {
    private String certificateChain;

    private int bodyExempt;

    public PkiTokenReq(String certificateChain, int bodyExempt) {
        this.certificateChain = certificateChain;
        this.bodyExempt = bodyExempt;
    }

    public String getCertificateChain() {
        return certificateChain;
    }

    public int getBodyExempt() {
        return bodyExempt;
    }
}
