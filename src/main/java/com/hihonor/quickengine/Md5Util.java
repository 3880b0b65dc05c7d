/*
 * Computes MD5 digests and renders them as lowercase hex; the string variant encodes UTF-8 bytes
 * and defers to the byte variant.
 */
package com.hihonor.quickengine;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5工具类
 *
 */
public final class Md5Util {
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final String TAG = "MD5Util";
    private static final String DEFAULT_STR = "";

    /**
     * 字符串md5值
     *
     * @param string 输入字符串
     * @return string
     */
    public static String md5HexOfString(String string) {
        try {
            // A null string throws NullPointerException here; the encoding failure path returns
            // null, unlike the byte variant, which returns an empty string.
            return md5HexOfBytes(string.getBytes(StandardCharsets.UTF_8.name()));
        } catch (UnsupportedEncodingException e) {
            Logger3.e(TAG, "md5Hex UnsupportedEncodingException: " + e.getMessage());
            return null;
        }
    }

    /**
     * 字节数组获取MD5.
     *
     * @param bytes 数组
     * @return string md5
     */
    public static String md5HexOfBytes(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(bytes);
            if (result == null) {
                return DEFAULT_STR;
            }
            // Two hex characters per digest byte, so a 16-byte MD5 gives 32 characters.
            char[] hexChars = new char[result.length * 2];
            int index = 0;
            for (byte b : result) {
                // Shift binds tighter than the mask, and the mask drops sign extension: byte 0xAB
                // (-85) gives -6 after the shift and 10 after masking, so 'a', then 0xAB & 0xf is
                // 11, so 'b'.
                hexChars[index++] = HEX_DIGITS[b >> 4 & 0xf];
                hexChars[index++] = HEX_DIGITS[b & 0xf];
            }
            return new String(hexChars);
        } catch (NoSuchAlgorithmException e) {
            Logger3.e(TAG, "md5Hex NoSuchAlgorithmException: " + e.getMessage());
        }
        return DEFAULT_STR;
    }
}
