/*
 * Turns cache keys into hex strings of their SHA-256 digest and keeps up to 1000 results in an LRU
 * cache. On a miss it borrows a digester from a pool created with size 10 and lets the key feed
 * its bytes in. It then hex-encodes the digest through a shared buffer and returns the digester to
 * the pool. The key cache and the hex buffer are each guarded by a lock on that object.
 */
package com.hihonor.quickengine;

import com.bumptech.glide.util.LruCache;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class SafeKeyGenerator {
  public final LruCache<CacheKey, String> keyCache = new LruCache<>(1000L);
  public final FactoryPools.Pool digesterPool = FactoryPools.createPool(10, new DigesterFactory());

  public String getSafeKey(CacheKey key) {
    String safeKey;
    synchronized (keyCache) {
      safeKey = keyCache.get(key);
    }
    // The digest runs outside the cache lock, so two threads that miss on the same key may both
    // compute it; both get the same string.
    if (safeKey == null) {
        Object pooled = digesterPool.acquire();
        Preconditions2.checkNotNull(pooled);
        PoolableDigester digester = (PoolableDigester) pooled;
        try {
          key.updateDiskCacheKey(digester.messageDigest);
          byte[] digest = digester.messageDigest.digest();
          char[] hexBuffer = BitmapLogger.HEX_BUFFER;
          // Encode the digest as hex into the shared buffer
          synchronized (hexBuffer) {
            for (int i = 0; i < digest.length; i++) {
              int value = digest[i] & 0xff;
              int index = i * 2;
              char[] hexDigits = BitmapLogger.HEX_DIGITS;
              hexBuffer[index] = hexDigits[value >>> 4];
              hexBuffer[index + 1] = hexDigits[value & 0xf];
            }
            safeKey = new String(hexBuffer);
          }
        } finally {
            // Runs even if the key or the digest throws. digest() has already reset the
            // MessageDigest, so the next borrower starts clean.
            digesterPool.release(digester);
        }
    }
    synchronized (keyCache) {
      keyCache.put(key, safeKey);
    }
    return safeKey;
  }

  /**
   * Pool entry pairing a MessageDigest with the verifier builder that getVerifier returns.
   */
  public static final class PoolableDigester implements FactoryPools.Poolable {
    public final MessageDigest messageDigest;
    public final Verifier.VerifierBuilder verifier = new Verifier.VerifierBuilder();

    public PoolableDigester(MessageDigest messageDigest) {
      this.messageDigest = messageDigest;
    }

    @NonNull
    @Override
    public final Verifier getVerifier() {
      return verifier;
    }
  }
}
