package org.brivirel.honorcard.cache.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Verifies the jar signature of a package file and returns the signers' certificate chains.
 */
public final class SignatureVerifier {
    private SignatureVerifier() {
    }

    /**
     * Reads every entry of the package so that java.util.jar checks its digest against the
     * signature; an entry whose content does not match throws SecurityException. Every file
     * outside META-INF must be signed by the same signers.
     */
    public static X509Certificate[][] n(String path) throws IOException, SignatureNotFoundException {
        try (JarFile jar = new JarFile(path, true)) {
            List<CodeSigner> signers = null;
            byte[] buffer = new byte[8192];
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                        // reading to the end makes the jar verifier check the entry digest
                    }
                }
                CodeSigner[] entrySigners = entry.getCodeSigners();
                if (entrySigners == null || entrySigners.length == 0) {
                    throw new SignatureNotFoundException("No signature for entry " + entry.getName());
                }
                if (signers == null) {
                    signers = Arrays.asList(entrySigners);
                } else if (!signers.containsAll(Arrays.asList(entrySigners))
                        || !Arrays.asList(entrySigners).containsAll(signers)) {
                    throw new SecurityException("Entry " + entry.getName() + " has different signers");
                }
            }
            if (signers == null) {
                throw new SignatureNotFoundException("No signed entries in " + path);
            }
            X509Certificate[][] chains = new X509Certificate[signers.size()][];
            for (int i = 0; i < signers.size(); i++) {
                List<? extends Certificate> certs = signers.get(i).getSignerCertPath().getCertificates();
                List<X509Certificate> chain = new ArrayList<>();
                for (Certificate cert : certs) {
                    chain.add((X509Certificate) cert);
                }
                chains[i] = chain.toArray(new X509Certificate[0]);
            }
            return chains;
        }
    }

    /**
     * The package file carries no signature.
     */
    public static class SignatureNotFoundException extends Exception {
        public SignatureNotFoundException(String message) {
            super(message);
        }
    }
}
