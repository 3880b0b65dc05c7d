package com.hihonor.pkiauth.pki.model.resp;

/**
 * The device's access token for the distribution service, with its lifetime in seconds.
 */
public class PkiToken implements IPkiToken {
    private long expiresIn;

    private String accessToken;

    @Override
    public long getExpireTimeMillis() {
        return expiresIn * MILLIS_PER_SECOND;
    }

    @Override
    public String getToken() {
        return accessToken;
    }

    public void setToken(String token) {
        this.accessToken = token;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    @Override
    public String toString() {
        return "PkiToken{expiresIn=" + expiresIn + '}';
    }
}
