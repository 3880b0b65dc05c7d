/*
 * Base for bridge instance handles that hold the NFC adapter. isNfcEnabled returns false when the
 * adapter is null.
 */
package com.hihonor.quickengine;

import android.nfc.NfcAdapter;

import org.brivirel.honorcard.bridge.InstanceRegistry;

public abstract class NfcStateProvider implements InstanceRegistry.InstanceHandle {
    public final NfcAdapter adapter;

    public NfcStateProvider(NfcAdapter nfcAdapter) {
        this.adapter = nfcAdapter;
    }

    public final boolean isNfcEnabled() {
        return this.adapter != null && this.adapter.isEnabled();
    }
}
