/*
 * Turns a GATT connection-state change into a result for the waiting ConnectionCallback: onReady
 * when the new state is connected, otherwise status 10003 "connection fail". Afterwards
 * connector.a is called with this callback.
 */
package com.hihonor.quickengine;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

public final class GattConnectCallback extends BluetoothGattCallback {
    public final org.brivirel.features.bluetooth.connect.a mConnector;
    public final ConnectionCallback mCallback;

    public GattConnectCallback(org.brivirel.features.bluetooth.connect.a connector, ConnectCallbackImpl callback) {
        this.mConnector = connector;
        this.mCallback = callback;
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        org.brivirel.features.bluetooth.connect.a connector = this.mConnector;
        // Messages with code 0 are cleared from connector.f before either outcome is reported.
        connector.f.removeMessages(0);
        // 2 is BluetoothProfile.STATE_CONNECTED. status is ignored, so any other new state counts
        // as a failure.
        boolean connected = newState == 2;
        ConnectionCallback callback = this.mCallback;
        if (connected) {
            callback.onReady();
        } else {
            callback.onStatus(10003, "connection fail");
        }
        org.brivirel.features.bluetooth.connect.a.a(connector, this);
    }
}
