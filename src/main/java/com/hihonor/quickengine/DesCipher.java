/*
 * Encrypts and decrypts byte arrays with Triple DES in CBC mode with PKCS5 padding. The key is the
 * platform-default bytes of a string, and the IV is built from a second string by
 * CipherIvGenerator. Both methods catch every exception, log it and return null instead of
 * throwing.
 */
package com.hihonor.quickengine;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {

    // TripleDES 加密
    public static byte[] encrypt(String des_key, String des_iv, byte[] bytes) {
        byte[] result = null;
        try {
            // A key string whose bytes are the wrong length for DESede makes init throw, so the
            // method returns null.
            SecretKeySpec keySpec = new SecretKeySpec(des_key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, keySpec, new IvParameterSpec(CipherIvGenerator.generateIv(cipher, des_iv)));
            result = cipher.doFinal(bytes);
        } catch (Exception e) {
            Log.e("DesCipher", "encrypt failed", e);
        }

        return result;

    }

    //    TripleDES 解密
    public static byte[] decrypt(String des_key, String des_iv, byte[] bytes) {
        byte[] result = null;

        try {
            SecretKeySpec keySpec = new SecretKeySpec(des_key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. The key and IV strings must match the ones used to
            // encrypt; otherwise doFinal usually fails on padding and null is returned.
            cipher.init(2, keySpec, new IvParameterSpec(CipherIvGenerator.generateIv(cipher, des_iv)));
            result = cipher.doFinal(bytes);
        } catch (Exception e) {
            Log.e("DesCipher", "decrypt failed", e);
        }

        return result;

    }

}
