// Stand-in for the device's HOS base SDK (IPC to a device service): this device has no such service, so every call answers "service not available".
package com.hihonor.hos_sdk_base.ipc.base;

import com.hihonor.hos_sdk_base.ipc.model.CallResult;

/** Receives the raw result of a binder call to the device service. */
public abstract class LoadRemoteCommonResourceCallBack {
    public abstract void callResult(String method, CallResult result);
}
