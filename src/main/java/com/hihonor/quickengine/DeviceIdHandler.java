/*
 * Permission callback for the device feature. Once permission is granted, it runs the identifier
 * request named by the call's action. On denial it answers the call with a user-denied response.
 */
package com.hihonor.quickengine;

import org.brivirel.bridge.AbstractExtension;
import org.brivirel.bridge.Response;
import org.brivirel.features.Device;

public final class DeviceIdHandler implements PermissionCallback {
    public final Device device;
    public final ActionRequest call;

    public DeviceIdHandler(Device device, ActionRequest call) {
        this.device = device;
        this.call = call;
    }

    @Override
    public final void onGranted() {
        // Only "getId" and "getDeviceId" are served, both passing false as their second argument;
        // any other action is answered with NO_ACTION.
        String action = this.call.action;
        try {
            if ("getId".equals(action)) {
                this.device.getId(this.call, false);
            } else if ("getDeviceId".equals(action)) {
                Device.getDeviceId(this.call, false);
            } else {
                Logger3.log("system.device", "unexcept action:" + action);
                this.call.callback.callback(new Response(Response.NO_ACTION));
            }
        } catch (Exception e) {
            BitmapLog.log("system.device", "getId fail!");
            this.call.callback.callback(AbstractExtension.getExceptionResponse(e, action));
        }
    }

    @Override
    public final void onDenied(int deniedCount, boolean isDeniedByNoRemind) {
        this.call.callback.callback(Response.getUserDeniedResponse(isDeniedByNoRemind));
    }
}
