// Stand-in for the device's HOS base SDK (IPC to a device service): this device has no such service, so every call answers "service not available".
package com.hihonor.hos_sdk_base.ipc.model;

import android.os.Bundle;

/** The raw result of a call through the device service's binder. */
public class CallResult {
    private final int code;
    private final String msg;
    private final String data;
    private final Bundle bundle;

    public CallResult(int code, String msg, String data, Bundle bundle) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.bundle = bundle;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
