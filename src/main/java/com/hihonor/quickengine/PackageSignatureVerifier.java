/*
 * Checks a package file's signing certificate against one stored from an earlier install, and
 * stores the certificate the first time. Verification is skipped when the app's "disable_verifier"
 * bool resource is true. Each failure is thrown as a CacheException with its own code, passing
 * through the last three arguments. onOpen and onClose do nothing.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.brivirel.honorcard.cache.CacheException;
import org.brivirel.honorcard.cache.utils.SignatureVerifier;
import org.brivirel.honorcard.runtime.ProviderManager;

public final class PackageSignatureVerifier implements PackageVerifier {
    @Override
    public final void onOpen() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void verifySignature(Context context, File file, File file2, String str, int i, String str2) throws CacheException {
        boolean z;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such resource exists, and verification then stays on.
        int identifier = resources.getIdentifier("disable_verifier", "bool", context.getPackageName());
        if (identifier == 0) {
            z = false;
        } else {
            z = resources.getBoolean(identifier);
        }
        Logger3.debug("PackageUtils", "isVerifierDisabled:" + z);
        if (!z) {
            X509Certificate[][] n;
            try {
                // A missing signature maps to code 1106; any other failure here maps to 1107.
                n = SignatureVerifier.n(file.getCanonicalPath());
            } catch (SignatureVerifier.SignatureNotFoundException e) {
                Logger3.warn("PackageUtils", "no signature, e is " + e.getMessage());
                throw new CacheException(1106, "Package file has no signature", e, str, i, str2);
            } catch (Exception e2) {
                Logger3.warn("PackageUtils", "verify signature failed, e is " + e2.getMessage());
                throw new CacheException(1107, "Failed to verify the package file signature", e2, str, i, str2);
            }
            try {
                // Only the first certificate of the first signer is compared or stored.
                byte[] encoded = n[0][0].getEncoded();
                // The stored certificate file counts as present only if it exists and is
                // non-empty; z is reused for this.
                if (file2.exists() && file2.length() > 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    try {
                        // Compares encoded bytes. A mismatch throws 1109, except for one fixed
                        // package name, which only logs a warning and passes.
                        if (!Arrays.equals(CertUtils.readCertificate(file2.getCanonicalPath()), encoded)) {
                            if (!TextUtils.equals("com.dorbebex.epidemic.control.card", str)) {
                                throw new CacheException(1109, "Package file certificate changed", str, i, str2);
                            }
                            Logger3.warn("PackageUtils", "signature filter special pkg: com.dorbebex.epidemic.control.card");
                        }
                    } catch (IOException e3) {
                        Logger3.info("PackageUtils", "verify signature failed");
                        Logger3.error("PackageUtils", "verify signature failed");
                        // Failing to read the stored certificate maps to 1201.
                        throw new CacheException(1201, "Load existed package file certificate failed", e3, str, i, str2);
                    }
                } else {
                    ((PackageCheckProvider) ProviderManager.getDefault().getProvider("package_check")).prepare();
                    // On first sight, the package_check provider is prepared before the
                    // certificate is saved; a failed save maps to 1202.
                    if (!CertUtils.saveCertificate(file2, encoded, false)) {
                        throw new CacheException(1202, "Save package file certificate failed", str, i, str2);
                    }
                }
            } catch (CertificateEncodingException e4) {
                Logger3.warn("PackageUtils", "verify signature failed, e is " + e4.getMessage());
                // Failing to encode the certificate maps to 1108.
                throw new CacheException(1108, "Failed to parse the package file certificate", e4, str, i, str2);
            }
        }
    }
}
