/*
 * Pairs an endpoint description with an app package name. Both fields are final and have no
 * getters.
 */
package com.hihonor.pkiauth.pki.model.req;

public class DeveloperTokenReq {
    private final EndPoint endpoint;
    private final String appPackageName;

    public DeveloperTokenReq(EndPoint endpoint, String appPackageName) {
        this.endpoint = endpoint;
        this.appPackageName = appPackageName;
    }
}
