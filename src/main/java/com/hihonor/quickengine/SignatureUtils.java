/*
 * Reads signing data for packages. getSha256Signature hashes the first current signing certificate
 * of one fixed installed package. getSignature returns the signature kept in cache storage for a
 * given package.
 */
package com.hihonor.quickengine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureUtils {
    @SuppressLint("PackageManagerGetSignatures")
    public static byte[] getSha256Signature(Context context) {
        try {
            // Returns null, logging only the exception's class name, if the package is not
            // installed or the digest algorithm is unavailable.
            MessageDigest digest = MessageDigest.getInstance("SHA256");
            // GET_SIGNING_CERTIFICATES and signingInfo require API 28 or later; index 0 takes the
            // first current signer.
            digest.update(context.getPackageManager().getPackageInfo(
                    "com.hihonor.id", PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners()[0].toByteArray());
            return digest.digest();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Logger2.error("SignatureUtils", "getSHA256Signature Exception : " + e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * The signature that the installed rpk of the package was verified with, or null when the
     * package is not installed.
     */
    public static String getSignature(Context context, String packageName) {
        return CacheStorage.getInstance(context).getPackageSign(packageName);
    }
}
