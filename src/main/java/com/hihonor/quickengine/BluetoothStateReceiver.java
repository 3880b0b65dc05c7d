/*
 * Waits for the Bluetooth adapter to finish turning on, then answers one pending bridge request.
 * It sends SUCCESS once the adapter reports it is on, or error 10001 "not available" for any other
 * settled state. After answering, the receiver unregisters itself from the stored context and sets
 * bluetooth.o to false, so each instance settles its request once.
 */
package com.hihonor.quickengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.features.bluetooth.Bluetooth;

public final class BluetoothStateReceiver extends BroadcastReceiver {
    public final BridgeRequest callback;
    public final Context context;
    public final Bluetooth bluetooth;

    public BluetoothStateReceiver(Bluetooth bluetooth, BridgeRequest bridgeRequest, Context context) {
        this.bluetooth = bluetooth;
        this.callback = bridgeRequest;
        this.context = context;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
            // A missing extra defaults to 0, which matches neither branch value and so is treated
            // as a failure.
            int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
            // 11 is BluetoothAdapter.STATE_TURNING_ON: this state only logs, and the receiver
            // stays registered for the next change.
            if (intExtra != 11) {
                // 12 is BluetoothAdapter.STATE_ON.
                if (intExtra == 12) {
                    Logger3.log("Bluetooth", "Bluetooth is on");
                    Bluetooth bluetooth2 = this.bluetooth;
                    BridgeRequest bridgeRequest2 = this.callback;
                    int i2 = Bluetooth.p;
                    bluetooth2.getClass();
                    bridgeRequest2.callback.callback(Response.SUCCESS);
                    this.context.unregisterReceiver(this);
                    this.bluetooth.o = false;
                } else {
                    // Any other value, such as 10 (off), 13 (turning off) or the default 0, ends
                    // the wait with error 10001.
                    Bluetooth bluetooth = this.bluetooth;
                    BridgeRequest bridgeRequest = this.callback;
                    int i = Bluetooth.p;
                    bluetooth.getClass();
                    Bluetooth.D(bridgeRequest, 10001, "not available");
                    this.context.unregisterReceiver(this);
                    this.bluetooth.o = false;
                }
            } else {
                Logger3.log("Bluetooth", "Bluetooth is turning on");
            }
        }
    }
}
