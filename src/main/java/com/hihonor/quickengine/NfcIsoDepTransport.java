/*
 * NFC tag transport for IsoDep tags. It passes the tag to the shared base and keeps its own IsoDep
 * reference. Transceive length, timeout and raw exchange calls are delegated to it unchanged,
 * under the "system.nfc" feature name.
 */
package com.hihonor.quickengine;

import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

import java.io.IOException;

public final class NfcIsoDepTransport extends NfcTagTechnologyBase {
    public final IsoDep isoDep;

    public NfcIsoDepTransport(NfcAdapter nfcAdapter, IsoDep tech) {
        super(nfcAdapter, tech);
        this.isoDep = tech;
    }

    @Override
    public final String getFeatureName() {
        return "system.nfc";
    }

    @Override
    public final int getMaxTransceiveLength() {
        return this.isoDep.getMaxTransceiveLength();
    }

    @Override
    public final void setTimeout(int timeout) {
        this.isoDep.setTimeout(timeout);
    }

    @Override
    public final byte[] transceive(byte[] data) throws IOException {
        return this.isoDep.transceive(data);
    }
}
