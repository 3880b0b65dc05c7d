/*
 * Turns GATT connection state changes into a success or failure report on a StatusListener, after
 * first passing each change to the connect manager's static handler along with this callback
 * instance.
 */
package com.hihonor.quickengine;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import org.brivirel.honorcard.features.bluetooth.connect.BleConnectManager;

public final class BleConnectCallback extends BluetoothGattCallback {
  public final BleConnectManager manager;
  public final StatusListener callback;

  public BleConnectCallback(BleConnectManager manager, StatusListener callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    BleConnectManager.handleConnectionCallback(manager, this);

    // 2 is the connected state
    boolean isConnected = newState == 2;
    // Only newState decides the outcome, so disconnected, connecting and disconnecting all report
    // failure.
    if (isConnected) {
      this.callback.onSuccess();
    } else {
      this.callback.onFailure(10003, "connection fail");
    }

  }
}
