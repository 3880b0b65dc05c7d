/*
 * Keeps one shared scanner state, an optional BLE scan callback and a scanning flag, created when
 * Holder is first used and reached only through Holder.instance.
 */
package com.hihonor.quickengine;

import android.bluetooth.BluetoothAdapter;

import androidx.annotation.Nullable;

public final class BleScanner {

    @Nullable
    public BluetoothAdapter.LeScanCallback scanCallback;
    public boolean scanning=false;

    private BleScanner() {
    }

    public static final class Holder {
        public static final BleScanner instance = new BleScanner();

        private Holder() {
        }
    }
}
