/*
 * Wraps a MIFARE Classic tag for the system.nfc feature. Timeout and length queries go straight to
 * the tag, and the first byte of each raw command chooses how it is sent.
 */
package com.hihonor.quickengine;

import android.nfc.NfcAdapter;
import android.nfc.tech.MifareClassic;

import java.io.IOException;

public final class MifareClassicAdapter extends NfcTagTechnologyBase {
    public final MifareClassic classic;

    public MifareClassicAdapter(NfcAdapter adapter, MifareClassic tag) {
        super(adapter, tag);
        this.classic = tag;
    }

    @Override
    public final String getFeatureName() {
        return "system.nfc";
    }

    @Override
    public final int getMaxTransceiveLength() {
        return this.classic.getMaxTransceiveLength();
    }

    @Override
    public final void setTimeout(int timeout) {
        this.classic.setTimeout(timeout);
    }

    @Override
    public final byte[] transceive(byte[] data) throws IOException {
        // Bytes are signed, so -96 is 0xA0 and -64 is 0xC0. For example, data starting with 0x30
        // (48) goes to transceiveReflective, while data starting with 0x50 goes straight to the
        // tag.
        byte command = data[0];
        MifareClassic classic = this.classic;
        // MIFARE Classic read, write, authentication and value-block commands use the shared helper
        if (command != 48 && command != -96 && command != 96 && command != 97 && command != -63 && command != -64 && command != -62 && command != -80) {
            return classic.transceive(data);
        }
        return NfcTagTechnologyBase.transceiveReflective(classic, data);
    }
}
