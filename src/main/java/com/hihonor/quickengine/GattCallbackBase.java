/*
 * StatusListener subtype whose subclasses implement onGattReady, which takes a BluetoothGatt.
 */
package com.hihonor.quickengine;

import android.bluetooth.BluetoothGatt;

public abstract class GattCallbackBase extends StatusListener {
    public abstract void onGattReady(BluetoothGatt bluetoothGatt);
}
