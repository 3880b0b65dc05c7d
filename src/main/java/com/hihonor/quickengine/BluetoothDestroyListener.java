/*
 * Ties a Bluetooth feature to a bridge request's lifecycle: on destroy, the listener unregisters
 * itself and releases the Bluetooth resources held for that request.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.features.bluetooth.Bluetooth;

public final class BluetoothDestroyListener extends LifecycleCallbacks {
    public final Bluetooth bluetooth;
    public final BridgeRequest session;

    public BluetoothDestroyListener(Bluetooth bluetooth, BridgeRequest bridgeRequest) {
        this.bluetooth = bluetooth;
        this.session = bridgeRequest;
    }

    @Override
    public final void onDestroy() {
        BridgeRequest bridgeRequest = this.session;
        bridgeRequest.lifecycle.removeListener(this);
        this.bluetooth.release(bridgeRequest);
    }
}
