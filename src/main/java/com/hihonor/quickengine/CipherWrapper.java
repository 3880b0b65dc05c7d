/*
 * Adapts CipherHelper to the BaseProcessor contract: process hands the bytes straight to the
 * helper and returns its output unchanged.
 */
package com.hihonor.quickengine;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class CipherWrapper extends BaseProcessor {
    public final CipherHelper cipherHelper;

    public CipherWrapper() {
        this.cipherHelper = new CipherHelper();
    }

    /**
     * Passes the prefix processor up to BaseProcessor, and each instance, from either constructor,
     * gets its own CipherHelper.
     */
    public CipherWrapper(RandomPrefixProcessor randomPrefixProcessor) {
        super(randomPrefixProcessor);
        this.cipherHelper = new CipherHelper();
    }

    @Override
    public final byte[] process(byte[] bArr) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        CipherHelper helper = this.cipherHelper;
        return helper.apply(bArr);
    }
}
