/*
 * Holds a token, a random string and a lifetime in seconds, and exposes the lifetime in
 * milliseconds through IPkiToken.
 */
package com.hihonor.pkiauth.pki.model.resp;

public class PkgToken implements IPkiToken {
    /**
     * 有效时间，秒
     */
    private long expiresIn;

    /**
     * 令牌
     */
    private String deviceToken;

    private String pkgRandom;

    /**
     * Seconds times 1000: expiresIn 7200 gives 7,200,000, and an unset value gives 0.
     */
    @Override
    public long getExpireTimeMillis() {
        return expiresIn * MILLIS_PER_SECOND;
    }

    public String getRandom() {
        return pkgRandom;
    }

    @Override
    public String getToken() {
        return deviceToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * setRandom and setToken write pkgRandom and deviceToken, whose names differ from these
     * accessors.
     */
    public void setRandom(String pkgRandom) {
        this.pkgRandom = pkgRandom;
    }

    public void setToken(String token) {
        this.deviceToken = token;
    }

    @Override
    public String toString() {
        return "PkgToken{"
                + "expiresIn=" + expiresIn
                + ", deviceToken='" + deviceToken + '\''
                + ", pkgRandom='" + pkgRandom + '\''
                + '}';
    }

}
