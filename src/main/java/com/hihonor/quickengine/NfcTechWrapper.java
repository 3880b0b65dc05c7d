package com.hihonor.quickengine;

import android.nfc.NfcAdapter;
import android.nfc.tech.TagTechnology;

/**
 * A tag technology (NfcA, IsoDep, MIFARE, ...) of a discovered NFC tag, with the adapter that
 * found it. getFeatureName names the feature that serves it to apps.
 */
public abstract class NfcTechWrapper {
    public final NfcAdapter nfcAdapter;
    public final TagTechnology tagTechnology;

    public NfcTechWrapper(NfcAdapter nfcAdapter, TagTechnology tagTechnology) {
        this.nfcAdapter = nfcAdapter;
        this.tagTechnology = tagTechnology;
    }

    public abstract String getFeatureName();
}
