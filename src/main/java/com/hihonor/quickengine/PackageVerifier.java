package com.hihonor.quickengine;

import android.content.Context;

import java.io.File;

import org.brivirel.honorcard.cache.CacheException;

/**
 * Checks the signature of a package file before it is installed. onOpen and onClose bracket a
 * run of checks.
 */
public interface PackageVerifier {
    void onOpen();

    void onClose();

    /**
     * Throws CacheException when the package file is not signed by the certificate the package
     * must have.
     */
    void verifySignature(Context context, File packageFile, File certFile, String packageName, int versionCode,
            String subpackage) throws CacheException;
}
