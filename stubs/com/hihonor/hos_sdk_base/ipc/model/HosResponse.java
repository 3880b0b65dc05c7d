// Stand-in for the device's HOS base SDK (IPC to a device service): this device has no such service, so every call answers "service not available".
package com.hihonor.hos_sdk_base.ipc.model;

import android.os.Bundle;

/** The answer of the device service to one request. */
public class HosResponse {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_SERVICE_UNAVAILABLE = 1013;

    public final int code;
    private final String message;
    private final String data;
    private Bundle bundle;

    public HosResponse(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
