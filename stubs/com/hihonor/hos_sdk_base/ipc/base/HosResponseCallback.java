// Stand-in for the device's HOS base SDK (IPC to a device service): this device has no such service, so every call answers "service not available".
package com.hihonor.hos_sdk_base.ipc.base;

import java.util.concurrent.atomic.AtomicBoolean;
import com.hihonor.hos_sdk_base.ipc.model.HosResponse;

/** Receives the answer of an enqueued request once. */
public abstract class HosResponseCallback {
    public final AtomicBoolean isCalled = new AtomicBoolean(false);

    public abstract void onResponse(HosResponse response);
}
