/*
 * Adapts an Android NfcA tag to the base class, passing transceive, timeout and maximum-length
 * calls straight to the NfcA object given at construction, and reports "system.nfc" as its
 * feature.
 */
package com.hihonor.quickengine;

import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;

import java.io.IOException;

public final class NfcATransport extends NfcTagTechnologyBase {

    public final NfcA nfcA;

    public NfcATransport(NfcAdapter nfcAdapter, NfcA nfcA) {
        super(nfcAdapter, nfcA);
        // Kept under its NfcA type so the NfcA-specific calls below need no cast.
        this.nfcA = nfcA;
    }

    @Override
    public String getFeatureName() {
        return "system.nfc";
    }

    @Override
    public int getMaxTransceiveLength() {
        return this.nfcA.getMaxTransceiveLength();
    }

    @Override
    public void setTimeout(int i) {
        this.nfcA.setTimeout(i);
    }

    @Override
    public byte[] transceive(byte[] bArr) throws IOException {
        return this.nfcA.transceive(bArr);
    }
}
