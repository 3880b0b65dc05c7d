/*
 * Contract for cache keys: implementations define equality and hashing, and write their
 * identifying bytes into a supplied MessageDigest through updateDiskCacheKey.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {

    public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
