/*
 * A one-shot GATT callback that waits for the write of one specific descriptor, matched by UUID,
 * and reports the result to a status listener. Writes to other descriptors are ignored. On the
 * matching write it signals ready on success, or error 10008 with the status code otherwise, and
 * then removes itself from the connection.
 */
package com.hihonor.quickengine;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattDescriptor;

import org.brivirel.features.bluetooth.connect.GattConnection;

public final class GattDescriptorWriteCallback extends BluetoothGattCallback {
    public final ViewStatusListener callback;
    public final BluetoothGattDescriptor descriptor;
    public final GattConnection manager;

    public GattDescriptorWriteCallback(
            GattConnection connection,
            BluetoothGattDescriptor bluetoothGattDescriptor,
            ConnectCallback connectCallback) {
        this.manager = connection;
        this.descriptor = bluetoothGattDescriptor;
        this.callback = connectCallback;
    }

    @Override
    public final void onDescriptorWrite(
            BluetoothGatt bluetoothGatt,
            BluetoothGattDescriptor bluetoothGattDescriptor,
            int i) {
        if (bluetoothGattDescriptor.getUuid().equals(this.descriptor.getUuid())) {
            ViewStatusListener bluetoothCallback = this.callback;
            // Status 0 is GATT_SUCCESS; any other value, for example 5, gives the message "notify
            // descriptor write fail: status=5".
            if (i == 0) {
                bluetoothCallback.onReady();
            } else {
                bluetoothCallback.onStatus(
                        10008, "notify descriptor write fail: status=" + i);
            }
            GattConnection.removeCallback(this.manager, this);
        }
    }
}
