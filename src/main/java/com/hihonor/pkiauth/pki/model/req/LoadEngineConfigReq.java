/*
 * Wraps the locally held config version, as a long, for a load request.
 */
package com.hihonor.pkiauth.pki.model.req;

public class LoadEngineConfigReq {
    private long localversion;

    public LoadEngineConfigReq(long localversion) {
        this.localversion = localversion;
    }
}
