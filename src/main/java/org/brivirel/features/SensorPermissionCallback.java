/*
 * Continues a sensor request after its permission prompt. A grant posts a new Sensor task for the
 * request, flagged with whether that request is incubating. A denial answers the callback with a
 * user-denied response.
 */
package org.brivirel.features;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.PermissionCallback;

import org.brivirel.bridge.CallbackHybridFeature;
import org.brivirel.bridge.Response;

public final class SensorPermissionCallback implements PermissionCallback {
    public final Sensor sensor;

    public final ActionRequest request;

    public SensorPermissionCallback(Sensor sensor, ActionRequest request) {
        super();
        this.sensor = sensor;
        this.request = request;
    }

    @Override
    public final void onDenied(int code, boolean forbidden) {
        // The numeric denial code is not forwarded; only the forbidden flag reaches the response.
        this.request.callback.callback(Response.getUserDeniedResponse(forbidden));
    }

    @Override
    public final void onGranted() {
        ActionRequest request = this.request;
        boolean incubating = CallbackHybridFeature.isIncubating(request);
        Sensor sensor = this.sensor;
        sensor.post(sensor.new Task(request, incubating));
    }
}
