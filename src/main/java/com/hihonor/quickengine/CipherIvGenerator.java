package com.hihonor.quickengine;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public final class CipherIvGenerator {
    /**
     * Returns blockSize random bytes mixed with str; a null or empty str becomes a random double's
     * text. A 16-byte block uses a 32-byte buffer.
     */
    public static byte[] generateIv(Cipher cipher, String str) {
        SecureRandom secureRandom = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        if (TextUtils.isEmpty(str)) {
            str = String.valueOf(secureRandom.nextDouble());
        }
        byte[] bArr = new byte[(blockSize * 2)];
        byte[] bArr2 = new byte[blockSize];
        secureRandom.nextBytes(bArr2);
        for (int i = 0; i < bArr.length; i++) {
            // Wraps around str and keeps the low 7 bits, so each byte is 0 to 127.
            byte codePointAt = (byte) (str.codePointAt(i % str.length()) & 127);
            bArr[i] = codePointAt;
            if (i >= blockSize) {
                bArr[i] = (byte) (codePointAt & bArr[0]);
            }
        }
        for (int j = 0; j < blockSize; j++) {
            bArr2[j] = (byte) (bArr2[j] ^ bArr[blockSize + j]);
        }
        return bArr2;
    }
}
