/*
 * Builds an 8-byte DES key from a string by taking its first eight bytes in the platform default
 * charset and zero-padding shorter input; "abc" yields those three bytes followed by five zero
 * bytes.
 */
package com.hihonor.quickengine;

import java.security.SecureRandom;

import javax.crypto.spec.SecretKeySpec;

public final class DesKeyUtil {
    public static final SecureRandom RANDOM = new SecureRandom();

    private DesKeyUtil() {
    }

    public static byte[] toDesKey(String key) {
        byte[] sourceBytes = key.getBytes();
        byte[] desKeyBytes = new byte[8];

        int index = 0;
        while (index < 8 && index < sourceBytes.length) {
            desKeyBytes[index] = sourceBytes[index];
            ++index;
        }

        SecretKeySpec secretKeySpec = new SecretKeySpec(desKeyBytes, "DES");
        return secretKeySpec.getEncoded();
    }
}
