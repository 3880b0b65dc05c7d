/*
 * Asks the package manager for an installed app's signatures and hashes the first certificate's
 * bytes with SHA-256, giving 64 hex characters.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The SHA-256 digest of an installed app's first signing certificate, as upper case hex; null when
 * the app is not installed or has no signature.
 */
public final class PackageSignUtil {
    private static final String TAG = "PackageSignUtil";

    private PackageSignUtil() {
    }

    public static String getSignature(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            // Only the first certificate is hashed, so an app with several signers is identified
            // by that one alone.
            Signature[] signatures = context.getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xFF stops a negative byte from sign-extending, so -1 prints as FF,
                // not FFFFFFFF; Locale.ROOT keeps the formatting the same in every locale.
                builder.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
            }
            return builder.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Log.w(TAG, "getSignature failed: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
