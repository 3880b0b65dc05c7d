/*
 * Defines a token plus its lifetime in milliseconds, with a seconds-to-milliseconds factor for
 * implementers.
 */
package com.hihonor.pkiauth.pki.model.resp;

public interface IPkiToken {
    /**
     * 每秒ms数
     */
    long MILLIS_PER_SECOND = 1000;

    String getToken();

    /**
     * 返回token过期时间,单位毫秒
     *
     * @return long
     */
    long getExpireTimeMillis();
}
