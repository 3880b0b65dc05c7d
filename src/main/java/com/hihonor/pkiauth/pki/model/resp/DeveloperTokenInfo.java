package com.hihonor.pkiauth.pki.model.resp;

/**
 * A developer's access token for an app, handed to the app as JSON.
 */
public class DeveloperTokenInfo {
    private String accessToken;

    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    @Override
    public String toString() {
        return "DeveloperTokenInfo{expiresIn=" + expiresIn + '}';
    }
}
