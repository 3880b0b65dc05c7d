/*
 * Immutable holder pairing a HosRequest with the HosResponseCallback that is to receive its
 * response; both fields are fixed at construction.
 */
package com.hihonor.quickengine;

import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback;
import com.hihonor.hos_sdk_base.ipc.model.HosRequest;

public final class RequestWithCallback {
    public final HosRequest request;
    public final HosResponseCallback callback;

    public RequestWithCallback(HosRequest request, HosResponseCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
