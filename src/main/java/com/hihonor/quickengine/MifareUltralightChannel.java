package com.hihonor.quickengine;

import android.nfc.NfcAdapter;
import android.nfc.tech.MifareUltralight;

import java.io.IOException;

/**
 * The type Mifare ultralight channel.
 */
public final class MifareUltralightChannel extends NfcTagTechnologyBase {
    public final MifareUltralight tag;

    /**
     * Instantiates a new Mifare ultralight channel.
     *
     * @param adapter the adapter
     * @param tag the tag
     */
    public MifareUltralightChannel(NfcAdapter adapter, MifareUltralight tag) {
        super(adapter, tag);
        this.tag = tag;
    }

    @Override
    public String getFeatureName() {
        return "system.nfc";
    }

    @Override
    public int getMaxTransceiveLength() {
        return tag.getMaxTransceiveLength();
    }

    @Override
    public void setTimeout(int timeout) {
        tag.setTimeout(timeout);
    }

    @Override
    public byte[] transceive(byte[] data) throws IOException {
        // Empty data throws ArrayIndexOutOfBoundsException before any I/O.
        byte cmd = data[0];

        // The cast is needed because byte is signed: 0xA2 as an int is 162, which no byte equals,
        // while (byte) 0xA2 is -94.
        return (cmd == 0x30 || cmd == (byte) 0xA2) // 0x30: READ 0xA2: WRITE
                ? NfcTagTechnologyBase.transceiveReflective(tag, data)
                : tag.transceive(data);
    }
}
