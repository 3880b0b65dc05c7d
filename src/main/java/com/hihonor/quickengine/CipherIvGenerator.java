package com.hihonor.quickengine;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public final class CipherIvGenerator {
    /**
     * Returns blockSize random bytes mixed with seed; a null or empty seed becomes a random double's
     * text. A 16-byte block uses a 32-byte buffer.
     */
    public static byte[] generateIv(Cipher cipher, String seed) {
        SecureRandom secureRandom = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        if (TextUtils.isEmpty(seed)) {
            seed = String.valueOf(secureRandom.nextDouble());
        }
        byte[] seedBytes = new byte[(blockSize * 2)];
        byte[] iv = new byte[blockSize];
        secureRandom.nextBytes(iv);
        for (int i = 0; i < seedBytes.length; i++) {
            // Wraps around seed and keeps the low 7 bits, so each byte is 0 to 127.
            byte codePointAt = (byte) (seed.codePointAt(i % seed.length()) & 127);
            seedBytes[i] = codePointAt;
            if (i >= blockSize) {
                seedBytes[i] = (byte) (codePointAt & seedBytes[0]);
            }
        }
        for (int j = 0; j < blockSize; j++) {
            iv[j] = (byte) (iv[j] ^ seedBytes[blockSize + j]);
        }
        return iv;
    }
}
