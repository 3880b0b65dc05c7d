/*
 * Checks whether an installed package is signed with one of a set of expected certificates.
 * verifySignatures looks the package up, hashes each signing certificate with SHA-256 into a hex
 * string, and succeeds as soon as any hash equals any expected string.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PackageSignatureVerifier2 {
    public final Context context;
    public final String packageName;
    public final String[] expectedSignatures;

    /**
     * Expected digests are compared exactly with TextUtils.equals, so they must use the same
     * letter case as Md5Util.HEX_DIGITS (lower case).
     */
    public PackageSignatureVerifier2(
            Context context, String packageName, String... signatures) {
        this.context = context;
        this.packageName = packageName;
        expectedSignatures = signatures;
    }

    public boolean verifySignatures() {
        // An empty or null expected list passes without looking the package up.
        if (expectedSignatures == null || expectedSignatures.length == 0) {
            return true;
        }
        PackageInfo packageInfo;
        try {
            packageInfo =
                    context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package fails the check.
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        }
        for (Signature signature : packageInfo.signatures) {
            byte[] signatureBytes = signature.toByteArray();
            String encryptedSignature;
            try {
                // A fresh digest per certificate keeps no state between hashes.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(signatureBytes);
                byte[] hash = digest.digest();
                // 转为十六进制字符串
                char[] hexChars = new char[hash.length * 2];
                for (int i = 0; i < hash.length; i++) {
                    // Masking makes the byte unsigned, e.g. -85 becomes 171, whose high and low
                    // nibbles 10 and 11 pick the two hex characters.
                    int value = hash[i] & 0xff;
                    int index = i * 2;
                    char[] digits = Md5Util.HEX_DIGITS;
                    hexChars[index] = digits[value >>> 4];
                    hexChars[index + 1] = digits[value & 0xf];
                }
                encryptedSignature = new String(hexChars);
            } catch (NoSuchAlgorithmException e) {
                Logger3.error("MessageChannel-Utils", "getSha256 algorithm NOT found.");
                encryptedSignature = "";
            }
            // Any certificate matching any expected digest is enough; the order of either list
            // does not matter.
            for (String expectSignature : expectedSignatures) {
                if (TextUtils.equals(expectSignature, encryptedSignature)) {
                    return true;
                }
            }
        }
        // Reached when no certificate matched.
        return false;
    }
}
