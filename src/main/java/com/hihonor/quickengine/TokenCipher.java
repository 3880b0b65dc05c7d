/*
 * Decrypts a hex-encoded AES-GCM token into UTF-8 text; the decryption method is static, so
 * callers need no instance from getInstance to use it.
 */
package com.hihonor.quickengine;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * token 解密
 *
 */
public final class TokenCipher {
    public static TokenCipher instance;

    /**
     * 私有的构造器。
     */
    private TokenCipher() {}

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static TokenCipher getInstance() {
        if (instance == null) {
            instance = new TokenCipher();
        }
        return instance;
    }

    /**
     * 解密 token 信息
     *
     * @param dataStr hexString 格式字符串
     * @param byteSecret 密钥
     * @param nonceIv nonceIv
     * @return 解密后的字符串
     */
    public static String decryptAesGcm(String dataStr, byte[] byteSecret, byte[] nonceIv)
        throws InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 密钥
        SecretKeySpec secretKey = new SecretKeySpec(byteSecret, "AES");

        // 十六进制字符串转字节
        int len = dataStr.length();
        // Each pair of hex digits becomes one byte, so dataStr must have even length; for example,
        // "1f" gives (1 << 4) + 15 = 31, and an odd length makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(dataStr.charAt(i), 16) << 4)
                + Character.digit(dataStr.charAt(i + 1), 16));
        }
        // byteSecret must be 16, 24 or 32 bytes long, or init throws InvalidKeyException.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // With a 128-bit tag, the last 16 bytes of data are the authentication tag; doFinal checks
        // it, and a wrong key, a wrong nonce or altered data throws AEADBadTagException, a subtype
        // of BadPaddingException.
        GCMParameterSpec parameterSpec = new GCMParameterSpec(128, nonceIv);

        // 初始化加解密对象
        cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);

        // token的解密
        byte[] tokenBytes = cipher.doFinal(data);
        return new String(tokenBytes, StandardCharsets.UTF_8);
    }
}
