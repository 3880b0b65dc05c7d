/*
 * Supplies the digester pool with new SHA-256 digests wrapped for pooling. A missing SHA-256
 * provider is rethrown as an unchecked RuntimeException.
 */
package com.hihonor.quickengine;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigesterFactory implements FactoryPools.Factory {
  @Override
  public final Object create() {
    try {
      return new SafeKeyGenerator.PoolableDigester(MessageDigest.getInstance("SHA-256"));
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }
}
