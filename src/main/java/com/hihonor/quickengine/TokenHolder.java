/*
 * Caches one token with an absolute expiry time in milliseconds. set2 turns a relative lifetime
 * into that deadline, and isExpired compares the deadline with the current clock.
 */
package com.hihonor.quickengine;

/**
 * token缓存实体类
 *
 */
public class TokenHolder {

    public String token;

    public long expireTimeMillis;

    public final String getToken() {
        // Returns an empty string instead of null when no token is set.
        return token == null ? "" : token;
    }

    /**
     * 查询token是否为空
     */
    public boolean isEmpty() {
        // Only null counts as empty, so an empty-string token is reported as present.
        return token == null;
    }

    /**
     * 清除token
     */
    /**
     * True when no token is held or its expiry time has passed.
     */
    public boolean isExpired() {
        return token == null || System.currentTimeMillis() >= expireTimeMillis;
    }

    public void clear() {
        this.token = null;
        this.expireTimeMillis = 0;
    }

    /**
     * 日志tag
     */
    public String getLogTag() {
        return "TokenCapsulation";
    }

    /**
     * 设置token
     * @param expireTime token保存的时间，Long.MAX_VALUE为永久保存
     */
    public final void set2(long expireTime, String token) {
        this.token = token;
        // Long.MAX_VALUE is stored as it is, because adding the current time would overflow into a
        // negative deadline.
        if (expireTime == Long.MAX_VALUE) {
            this.expireTimeMillis = expireTime;
        } else {
            // For example, expireTime 60000 set when the clock reads 1000000 expires at 1060000.
            this.expireTimeMillis = System.currentTimeMillis() + expireTime;
        }

        Logger3.log(getLogTag(),"set(String token, long expireTime) | expireTime = " + expireTime + " | expireTimeMillis" + this.expireTimeMillis);
    }
}
