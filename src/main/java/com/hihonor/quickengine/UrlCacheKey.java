/*
 * A cache key built from either a URL object or a non-empty URL string, with default headers.
 * Equality, hashing and the disk-cache digest all use the string form, so a URL key and a string
 * key with the same text are equal. toUrl percent-encodes that text once and caches the result.
 */
package com.hihonor.quickengine;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class UrlCacheKey implements CacheKey {

    public final HeaderProvider headers;

    @Nullable
    public final String stringUrl;

    @Nullable
    public final URL url;

    @Nullable
    public String cachedUrlString;

    @Nullable
    public URL cachedUrl;

    public int hashCodeCache;

    /**
     * Being volatile makes a byte array written by one thread visible to others; two threads may
     * both compute it, and both get equal bytes.
     */
    @Nullable public volatile byte[] safeKeyBytes;

    public UrlCacheKey(URL url) {
        Config config = HeaderProvider.DEFAULT;
        Preconditions2.checkNotNull(url);
        this.url = url;
        stringUrl = null;
        Preconditions2.checkNotNull(config);
        headers = config;
    }

    public UrlCacheKey(String string) {
        Config config = HeaderProvider.DEFAULT;
        url = null;
        // TextUtils.isEmpty is true for null as well, so both null and "" throw here.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.stringUrl = string;
        Preconditions2.checkNotNull(config);
        headers = config;
    }

    public final String toStringUrl() {
        String string = this.stringUrl;
        if (string == null) {
            URL url = this.url;
            Preconditions2.checkNotNull(url);
            string = url.toString();
        }
        return string;
    }

    public final URL toUrl() throws MalformedURLException {
        if (this.cachedUrl == null) {
            // The encoding runs on the first call; if the later URL parse threw, the encoded
            // string is kept and reused on the next call.
            if (TextUtils.isEmpty(this.cachedUrlString)) {
                String string = this.stringUrl;
                if (TextUtils.isEmpty(string)) {
                    URL url = this.url;
                    Preconditions2.checkNotNull(url);
                    string = url.toString();
                }
                this.cachedUrlString = Uri.encode(string, "@#&=*+-_.,:!?()/~'%;$");
            }
            // Text without a known protocol makes this throw MalformedURLException, and cachedUrl
            // stays null.
            this.cachedUrl = new URL(this.cachedUrlString);
        }
        return this.cachedUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (!(obj instanceof UrlCacheKey)) {
            return false;
        }
        UrlCacheKey urlCacheKey = (UrlCacheKey) obj;
        if (toStringUrl().equals(urlCacheKey.toStringUrl()) && this.headers.equals(urlCacheKey.headers)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // The result is the string hash times 31 plus the headers hash; a stored 0 counts as not
        // yet computed, so a key whose hash really is 0 recomputes it on every call.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = toStringUrl().hashCode();
            this.hashCodeCache = (this.hashCodeCache * 31) + this.headers.hashCode();
        }
        return this.hashCodeCache;
    }

    @Override
    public final String toString() {
        return toStringUrl();
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The UTF-8 bytes of the string form are computed once and then fed to the digest on every
        // call.
        if (this.safeKeyBytes == null) {
            this.safeKeyBytes = toStringUrl().getBytes(CacheKey.CHARSET_UTF8);
        }
        messageDigest.update(this.safeKeyBytes);
    }
}
